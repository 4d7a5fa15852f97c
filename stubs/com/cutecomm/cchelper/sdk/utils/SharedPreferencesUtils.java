// Stand-in for the remote-assistance SDK (com.cutecomm.cchelper.sdk): the login values, kept in SharedPreferences.
package com.cutecomm.cchelper.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cchelper_login", Context.MODE_PRIVATE);
    }

    public static void recordLoginInfo(Context context, String countryCode, String phone, String cutecommId, String captcha) {
        prefs(context).edit().putString("country", countryCode).putString("phone", phone)
                .putString("id", cutecommId).putString("captcha", captcha).apply();
    }

    public static String getCountryCode(Context context) {
        return prefs(context).getString("country", "");
    }

    public static String getPhoneNumber(Context context) {
        return prefs(context).getString("phone", "");
    }

    public static String getCutecommId(Context context) {
        return prefs(context).getString("id", "");
    }

    public static String getCapthca(Context context) {
        return prefs(context).getString("captcha", "");
    }
}
