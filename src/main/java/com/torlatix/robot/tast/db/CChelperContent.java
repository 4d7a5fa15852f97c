package com.torlatix.robot.tast.db;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Authority, URIs, table names and column names shared with the provider. The URIs stay null until
 * init runs.
 */
public abstract class CChelperContent {

    /**
     * The string used to identify this provider
     */
    public static String AUTHORITY;

    /**
     * The content:// style URL for this provider
     */
    public static Uri CONTENT_URI;

    /**
     * Query parameter that the provider's query passes to SQLite as LIMIT. For example, limit=10
     * returns at most 10 rows.
     */
    public static final String PARAMETER_LIMIT = "limit";

    /**
     * Table names
     */
    public static final String TABLE_PROVIDER = "providers";
    public static final String TABLE_USER = "users";

    public static Uri PROVIDER_URI;
    public static Uri USER_URI;

    /**
     * Synchronized Initialization Method
     *
     * @param context The context to be used to initialize the provider
     */
    public static synchronized void init(Context context) {
        // Runs once per process. Later calls return early because AUTHORITY is already set.
        if (AUTHORITY != null) {
            return;
        }
        AUTHORITY = "com.cutecomm.cchelper.app.contentprovider";
        CONTENT_URI = Uri.parse("content://" + AUTHORITY);
        // The path segments appended here must match the "providers" and "users" patterns
        // registered in the provider's matcher.
        PROVIDER_URI = CONTENT_URI.buildUpon().appendPath("providers").build();
        USER_URI = CONTENT_URI.buildUpon().appendPath("users").build();
    }

    public interface ProviderColumns extends BaseColumns {
        /**
         * CuteComm ID
         */
        public static final String CUTECOMM_ID = "cutecomm_id";
        /**
         * User phone number
         */
        public static final String PHONE_NUMBER = "phone_number";
        /**
         * Contact time
         */
        public static final String CONTACT_TIME = "contact_time";
    }

    /**
     * Same columns as ProviderColumns, since both tables share one layout.
     */
    public interface UserColumns extends ProviderColumns {
    }
}
