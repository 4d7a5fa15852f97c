package com.torlatix.robot.tast;

import android.content.Context;

/**
 * The application context and the logged-in messaging account, kept for the whole process.
 */
public class TorlatixCache {

    private static Context context;

    private static String account;

    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        TorlatixCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        TorlatixCache.context = context.getApplicationContext();
    }
}
