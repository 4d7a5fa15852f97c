/*
 * Content provider exposing two SQLite tables, providers and users, each addressable as a whole
 * table or as one row by numeric id under the authority that CChelperContent.init sets. onCreate
 * must run first, so that the UriMatcher and the integrity-check URI exist. Each operation maps
 * its URI to a match code through findMatch, takes the lazily opened shared database from
 * getDatabase, and runs against the matching table. On an SQLite error, checkDatabases drops the
 * cached database so the next call reopens it. After writes, notifyUI tells observers of the
 * changed URI and of the root content URI.
 */
package com.torlatix.robot.tast.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

public class CChelperProvider extends ContentProvider {

    private static final String TAG = "cchelperdb";

    public static final String DATABASE_NAME = "cchelper.db";

    /**
     * Set once in init; an update on this URI drops the cached database instead of writing rows.
     */
    private static Uri INTEGRITY_CHECK_URI;

    /**
     * Match codes run from 0 to 3. findMatch treats any negative result, such as
     * UriMatcher.NO_MATCH (-1), as an unknown URI.
     */
    private static final int MATCH_CODE_BASE = 0;
    private static final int PROVIDER = MATCH_CODE_BASE;
    private static final int PROVIDER_ID = MATCH_CODE_BASE + 1;
    private static final int USER = MATCH_CODE_BASE + 2;
    private static final int USER_ID = MATCH_CODE_BASE + 3;

    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Guards mDatabase. Because the lock is static, every instance of this provider serialises
     * opening and dropping the database.
     */
    private static final Object sDataBaseLock = new Object();

    /**
     * The database that lies underneath this content provider
     */
    private SQLiteDatabase mDatabase;

    @Override
    public boolean onCreate() {
        // CChelperContent.init has to run before init(), because the matcher patterns and the
        // integrity URI are built from CChelperContent.AUTHORITY, which stays null until then.
        Context context = getContext();
        CChelperContent.init(context);
        init();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Log.d(TAG, "Query:" + uri);
        // findMatch throws IllegalArgumentException for an unmatched URI before any database is
        // opened.
        int match = findMatch(uri, "query");

        Context context = getContext();
        SQLiteDatabase db = getDatabase(context);
        // The optional limit query parameter becomes the SQL LIMIT clause, and an absent parameter
        // gives null, meaning no limit. For example, .../users?limit=10 returns at most ten rows.
        String limit = uri.getQueryParameter(CChelperContent.PARAMETER_LIMIT);

        Cursor c = null;
        try {
            String id;

            switch (match) {
                case PROVIDER:
                    c = db.query(CChelperContent.TABLE_PROVIDER, projection, selection,
                            selectionArgs, null, null, sortOrder, limit);
                    break;
                case PROVIDER_ID:
                    // For .../providers/5 the path segments are [providers, 5], so index 1 is the
                    // row id; the # pattern in init guarantees it is numeric.
                    id = uri.getPathSegments().get(1);
                    c = db.query(CChelperContent.TABLE_PROVIDER, projection, whereWithId(id,
                                    selection),
                            selectionArgs, null, null, sortOrder, limit);
                    break;
                case USER:
                    c = db.query(CChelperContent.TABLE_USER, projection, selection,
                            selectionArgs, null, null, sortOrder, limit);
                    break;
                case USER_ID:
                    id = uri.getPathSegments().get(1);
                    c = db.query(CChelperContent.TABLE_USER, projection,
                            whereWithId(id, selection), selectionArgs, null, null, sortOrder,
                            limit);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } catch (SQLiteException e) {
            // Dropping the cached handle before rethrowing makes getDatabase reopen the database
            // on the next call.
            checkDatabases();
            throw e;
        } catch (RuntimeException e) {
            checkDatabases();
            e.printStackTrace();
            throw e;
        } finally {
            if (c == null) {
                Log.w(TAG, "Query returning null for uri:" + uri + " selection:" + selection);
            }
        }
        // Unless the provider is temporary, the cursor is registered on the queried URI, so the
        // notifyUI calls made after writes reach observers of this cursor.
        if (c != null && !isTemporary()) {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Table URIs map to dir MIME types and id URIs map to item types.
        int match = findMatch(uri, "getType");
        switch (match) {
            case PROVIDER:
                return "vnd.android.cursor.dir/provider";
            case PROVIDER_ID:
                return "vnd.android.cursor.item/provider";
            case USER:
                return "vnd.android.cursor.dir/user";
            case USER_ID:
                return "vnd.android.cursor.item/user";
            default:
                throw new IllegalArgumentException("Unknown Uri:" + uri);

        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Log.d(TAG, "Insert: " + uri);
        int match = findMatch(uri, "insert");
        Context context = getContext();
        SQLiteDatabase db = getDatabase(context);

        Uri resultUri = null;
        long longid;
        try {
            switch (match) {
                case PROVIDER:
                    // contact_time defaults to the current time in milliseconds when the caller
                    // omits it. This puts the value into the caller's own ContentValues object.
                    if (!values.containsKey(CChelperContent.ProviderColumns.CONTACT_TIME)) {
                        values.put(CChelperContent.ProviderColumns.CONTACT_TIME,
                                System.currentTimeMillis());
                    }
                    // cutecomm_id is the null-column hack for empty values. DBHelper's onOpen
                    // deletes rows whose cutecomm_id is null the next time the database opens. The
                    // returned row id is appended to the URI, so .../providers becomes, for
                    // example, .../providers/12.
                    longid = db.insert(CChelperContent.TABLE_PROVIDER, "cutecomm_id", values);
                    resultUri = ContentUris.withAppendedId(uri, longid);
                    break;
                case USER:
                    if (!values.containsKey(CChelperContent.UserColumns.CONTACT_TIME)) {
                        values.put(CChelperContent.UserColumns.CONTACT_TIME,
                                System.currentTimeMillis());
                    }
                    longid = db.insert(CChelperContent.TABLE_USER, "cutecomm_id", values);
                    resultUri = ContentUris.withAppendedId(uri, longid);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URL " + uri);
            }
        } catch (SQLiteException e) {
            checkDatabases();
            throw e;
        }
        // Both notifications happen only after the insert completes, because an exception leaves
        // the method earlier.
        notifyUI(uri, null);
        notifyUI(CChelperContent.CONTENT_URI, null);
        return resultUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Stays "0" for whole-table deletes, so notifyUI then gets null and notifies the URI
        // unchanged.
        String id = "0";
        Log.d(TAG, "Delete: " + uri);
        boolean messageDeletion = false;
        int match = findMatch(uri, "delete");
        Context context = getContext();
        SQLiteDatabase db = getDatabase(context);
        int result = -1;
        // Every known match sets messageDeletion, so each delete that gets past this switch runs
        // inside a transaction.
        switch (match) {
            case PROVIDER:
            case PROVIDER_ID:
            case USER:
            case USER_ID:
                messageDeletion = true;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        try {
            if (messageDeletion) {
                db.beginTransaction();
            }
            switch (match) {
                case PROVIDER:
                    result = db.delete(CChelperContent.TABLE_PROVIDER, selection,
                            selectionArgs);
                    break;
                case PROVIDER_ID:
                    id = uri.getPathSegments().get(1);
                    result = db.delete(CChelperContent.TABLE_PROVIDER,
                            whereWithId(id, selection), selectionArgs);
                    break;
                case USER:
                    result = db.delete(CChelperContent.TABLE_USER, selection,
                            selectionArgs);
                    break;
                case USER_ID:
                    id = uri.getPathSegments().get(1);
                    result = db.delete(CChelperContent.TABLE_USER,
                            whereWithId(id, selection), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // Success is marked only after the delete returns, so an exception skips it and
            // endTransaction in finally rolls the delete back.
            if (messageDeletion) {
                db.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            checkDatabases();
            throw e;
        } finally {
            if (messageDeletion) {
                db.endTransaction();
            }
        }
        // notify UI
        if (id.equals("0")) {
            notifyUI(uri, null);
        } else {
            notifyUI(uri, id);
        }
        notifyUI(CChelperContent.CONTENT_URI, null);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Log.d(TAG, "Update:" + uri);
        int result;
        Uri notificationUri = null;
        // The integrity-check URI changes no rows: it only drops the cached database and reports
        // 0.
        if (INTEGRITY_CHECK_URI.equals(uri)) {
            checkDatabases();
            result = 0;
        } else {
            notificationUri = CChelperContent.CONTENT_URI;
            int match = findMatch(uri, "update");
            Context context = getContext();
            SQLiteDatabase db = getDatabase(context);
            String id = "0";
            try {
                switch (match) {
                    case PROVIDER:
                        result = db.update(CChelperContent.TABLE_PROVIDER, values, selection,
                                selectionArgs);
                        break;
                    case PROVIDER_ID:
                        id = uri.getPathSegments().get(1);
                        result = db.update(CChelperContent.TABLE_PROVIDER, values,
                                whereWithId(id, selection), selectionArgs);
                        break;
                    case USER:
                        result = db.update(CChelperContent.TABLE_USER, values, selection,
                                selectionArgs);
                        break;
                    case USER_ID:
                        id = uri.getPathSegments().get(1);
                        result = db.update(CChelperContent.TABLE_USER, values,
                                whereWithId(id, selection), selectionArgs);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown URI " + uri);
                }
            } catch (SQLiteException e) {
                checkDatabases();
                throw e;
            }

            // Observers are notified only when at least one row changed, whereas insert and delete
            // notify whenever they complete.
            if (result > 0) {
                if (id.equals("0")) {
                    notifyUI(uri, null);
                } else {
                    notifyUI(uri, id);
                }
                notifyUI(notificationUri, null);
            }
        }
        return result;
    }

    /**
     * Drops the cached database so that the next access reopens it
     */
    private void checkDatabases() {
        // Only clears the reference under the lock; the next getDatabase call builds a new helper
        // and reopens the database.
        synchronized (sDataBaseLock) {
            if (mDatabase != null) {
                mDatabase = null;
            }
        }
    }

    /**
     * Wrap getWritableDatabase
     *
     * @param context The context for the database
     * @return a writable database
     */
    private SQLiteDatabase getDatabase(Context context) {
        synchronized (sDataBaseLock) {
            // Always return the cached database, if we've got one
            if (mDatabase != null) {
                return mDatabase;
            }
            checkDatabases();
            // Create or open our databases, using a helper class
            DBHelper.DataBaseHelper helper = new DBHelper.DataBaseHelper(context, DATABASE_NAME);
            mDatabase = helper.getWritableDatabase();
            return mDatabase;
        }
    }

    /**
     * Initialize the UriMatcher
     */
    private static void init() {
        // The INTEGRITY_CHECK_URI test makes repeated calls return early, so the patterns are
        // registered in the static matcher only once.
        synchronized (sURIMatcher) {
            if (INTEGRITY_CHECK_URI != null) {
                return;
            }
            INTEGRITY_CHECK_URI = Uri.parse("content://" + CChelperContent.AUTHORITY
                    + "/integrityCheck");
            sURIMatcher.addURI(CChelperContent.AUTHORITY, "providers", PROVIDER);
            // # matches only a numeric segment, so a path like providers/abc matches nothing and
            // findMatch throws.
            sURIMatcher.addURI(CChelperContent.AUTHORITY, "providers/#", PROVIDER_ID);
            sURIMatcher.addURI(CChelperContent.AUTHORITY, "users", USER);
            sURIMatcher.addURI(CChelperContent.AUTHORITY, "users/#", USER_ID);
        }
    }

    /**
     * Give a code for a content URI
     */
    private static int findMatch(Uri uri, String methodName) {
        int match = sURIMatcher.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        } else {
            Log.d(TAG, methodName + ": uri=" + uri + ", match is " + match);
        }
        return match;
    }

    /**
     * With an id that the URI does not already end with, this notifies the URI with the id
     * appended as a path segment. Otherwise it notifies the URI as given.
     */
    private void notifyUI(Uri uri, String id) {
        Uri notifyUri = uri;
        // For example, .../providers with id 3 is notified as .../providers/3, while
        // .../providers/3 with id 3 stays as it is. A null id notifies the URI unchanged.
        if (id != null && !id.equals(uri.getLastPathSegment())) {
            notifyUri = uri.buildUpon().appendPath(id).build();
        }
        getContext().getContentResolver().notifyChange(notifyUri, null);
    }

    /**
     * Builds _id=<id> and, when a selection is given, ANDs it in parentheses so that an OR inside
     * it cannot widen the match. For example, id 5 with phone_number=? gives _id=5 AND
     * (phone_number=?).
     */
    private String whereWithId(String id, String selection) {
        StringBuilder sb = new StringBuilder();
        sb.append("_id");
        sb.append("=");
        sb.append(id);
        if (selection != null) {
            sb.append(" AND (");
            sb.append(selection);
            sb.append(')');
        }
        return sb.toString();
    }
}
