/*
 * Wraps Android content-provider lookups and shared-preference checks for user records.
 * addProvider and addUser write an id and phone-number pair to two provider URIs, and
 * getProviderInfoById and getClientInfoById read those rows back by matching one id against both
 * columns. Each write first deletes any row sharing either value and then inserts the pair. Errors
 * inside queries are printed and swallowed, so callers see null, an empty string or a silent no-op
 * instead of an exception.
 */
package com.torlatix.robot.tast.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.torlatix.robot.tast.db.CChelperContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserUtils {
    /**
     * 根据电话号码快速查找联系人
     */
    public static String getContactNameByNumber(Context context, String phoneNumber) {
        String contactName = null;
        if (context != null) {
            ContentResolver cr = context.getContentResolver();
            // Uri.encode escapes characters such as '+' or spaces, so the number stays a single
            // path segment of the filter URI.
            Uri personUri = Uri.withAppendedPath(
                    android.provider.ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            Cursor cursor = null;
            try {
                cursor = cr.query(personUri, new String[]{ContactsContract.Data.DISPLAY_NAME}, null, null, null);
                // When several contacts share the number, only the first row's name is used; no
                // match leaves contactName null.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                    contactName = cursor.getString(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Null when context is null, no contact matches, or the query throws.
        return contactName;
    }


    /**
     * 查看是否第一次登陆
     */
    public static boolean isFirstLogin(Context context) {
        // All four preference values must be non-empty for a login to count as already done.
        String countryCode = SharedPreferencesUtils.getCountryCode(context);
        String phoneNumber = SharedPreferencesUtils.getPhoneNumber(context);
        String cutecommId = SharedPreferencesUtils.getCutecommId(context);
        String capthca = SharedPreferencesUtils.getCapthca(context);

        // TextUtils.isEmpty treats null and "" alike, so a value that was never saved counts as
        // missing; for example, a stored phone number with an empty captcha still returns true.
        return TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phoneNumber)
                || TextUtils.isEmpty(cutecommId) || TextUtils.isEmpty(capthca);


    }
    /**
     * 获取4位数字的动态密码
     */
    public static String getDynamicPassword(String str) {
        // The pattern matches maximal digit runs, so a six-digit run is one match of length 6 and
        // is never split into a four-digit code.
        Pattern continuousNumberPattern = Pattern.compile("[0-9]+");
        Matcher m = continuousNumberPattern.matcher(str);
        String dynamicPassword = "";
        // Scanning continues after a hit, so the last four-digit run wins: "code 1234, ref 5678"
        // gives "5678", while "code 123456" has no run of length 4 and gives "".
        while (m.find()) {
            if (m.group().length() == 4) {
                System.out.print(m.group());
                dynamicPassword = m.group();
            }
        }
        return dynamicPassword;
    }

    public static void addProvider(Context context, String cutecommId, String phoneNumber) {
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                // The two placeholders are bound positionally to cutecommId and phoneNumber.
                String where = "cutecomm_id=?"
                        + " OR " + "phone_number=?";
                try {
                    // Deleting rows that match either value before inserting means that, after the
                    // call, the inserted pair is the only row holding that id or that number;
                    // re-adding the same user does not duplicate rows.
                    contentResolver.delete(CChelperContent.PROVIDER_URI, where, new String[]{cutecommId, phoneNumber});
                    ContentValues values = new ContentValues();
                    values.put("cutecomm_id", cutecommId);
                    values.put("phone_number", phoneNumber);
                    contentResolver.insert(CChelperContent.PROVIDER_URI, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Same delete-then-insert as addProvider, but against USER_URI, which getClientInfoById reads.
     */
    public static void addUser(Context context, String cutecommId, String phoneNumber) {
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            String where = "cutecomm_id=?"
                    + " OR " + "phone_number=?";

            try {
                contentResolver.delete(CChelperContent.USER_URI, where, new String[]{cutecommId, phoneNumber});
                ContentValues values = new ContentValues();
                values.put("cutecomm_id", cutecommId);
                values.put("phone_number", phoneNumber);
                contentResolver.insert(CChelperContent.USER_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static class ProviderInfo {
        public String cutecommId;
        public String phoneNumber;
    }

    public static ProviderInfo getProviderInfoById(Context context, String id) {
        // A null context or an empty id returns null without querying.
        if (context != null && !TextUtils.isEmpty(id)) {
            ProviderInfo  providerInfo;
            ContentResolver cr = context.getContentResolver();
            // One id is bound to both placeholders, so a caller may pass either a cutecomm id or a
            // phone number.
            String where = "cutecomm_id=?"
                    + " OR " + "phone_number=?";
            Cursor cursor = null;
            try {
                cursor = cr.query(CChelperContent.PROVIDER_URI,
                        new String[]{"cutecomm_id",
                                "phone_number",}, where,
                        new String[]{id, id},null);
                // Only the first matching row is returned; columns are found by name, so
                // projection order does not matter.
                if (cursor.moveToFirst()) {
                    providerInfo = new UserUtils.ProviderInfo();
                    // A missing column makes getColumnIndexOrThrow throw, the catch below takes
                    // it, and the method returns null.
                    providerInfo.cutecommId = cursor.getString(cursor.getColumnIndexOrThrow("cutecomm_id"));
                    providerInfo.phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("phone_number"));
                    return providerInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached on a null context, an empty id, no matching row, or any exception.
        return null;
    }

    /**
     * Same shape as ProviderInfo, but filled from USER_URI rows.
     */
    public static class ClientInfo {
        public String cutecommId;
        public String phoneNumber;
    }

    /**
     * Mirrors getProviderInfoById against USER_URI, the table that addUser writes.
     */
    public static ClientInfo getClientInfoById(Context context, String id) {
        if (context != null && !TextUtils.isEmpty(id)) {
            ClientInfo  clientInfo;
            ContentResolver cr = context.getContentResolver();
            String where = "cutecomm_id=?"
                    + " OR " + "phone_number=?";
            Cursor cursor = null;
            try {
                cursor = cr.query(CChelperContent.USER_URI,
                        new String[]{"cutecomm_id",
                                "phone_number",}, where,
                        new String[]{id, id},null);
                if (cursor.moveToFirst()) {
                    clientInfo = new ClientInfo();
                    clientInfo.cutecommId = cursor.getString(cursor.getColumnIndexOrThrow("cutecomm_id"));
                    clientInfo.phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("phone_number"));
                    return clientInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
