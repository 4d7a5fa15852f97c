/*
 * Creates and opens the SQLite schema that CChelperProvider uses: two tables with identical
 * columns, namely an autoincrement _id, cutecomm_id, phone_number and contact_time. DataBaseHelper
 * builds both tables when the database is first created at version 1. On every open it deletes
 * rows whose cutecomm_id is null, and it logs SQL errors instead of propagating them.
 */
package com.torlatix.robot.tast.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DBHelper {
    private static final String TAG = "cchelperdb";
    public static final int DATABASE_VERSION = 1;

    /**
     * This method contains the Create Table code
     */

    private static void createTables(SQLiteDatabase db) {
        // Each column list carries the closing parenthesis and semicolon, and is appended after
        // the _id definition. This yields: create table users (_id integer primary key
        // autoincrement, cutecomm_id text, phone_number text, contact_time integer);
        String providerTableColumn = "cutecomm_id text, " +
                "phone_number text, contact_time integer);";

        String userTableColumn = "cutecomm_id text, " +
                "phone_number text, contact_time integer);";

        String providerTableName = " (_id integer primary key autoincrement, "
                + providerTableColumn;

        String userTableName = " (_id integer primary key autoincrement, "
                + userTableColumn;

        db.execSQL("create table " + CChelperContent.TABLE_PROVIDER +
                providerTableName);

        db.execSQL("create table " + CChelperContent.TABLE_USER +
                userTableName);
    }

    protected static class DataBaseHelper extends SQLiteOpenHelper {
        public DataBaseHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            try {
                super.onOpen(db);
                // Each table's cleanup sits in its own try block, so an SQL error on the providers
                // table still lets the users table be cleaned.
                db.execSQL("DELETE FROM " + CChelperContent.TABLE_PROVIDER
                        + " WHERE " + CChelperContent.ProviderColumns.CUTECOMM_ID + " ISNULL;");
            } catch (SQLException e) {
                Log.e(TAG, "" + e.getMessage());
            }
            try {
                super.onOpen(db);
                db.execSQL("DELETE FROM " + CChelperContent.TABLE_USER
                        + " WHERE " + CChelperContent.UserColumns.CUTECOMM_ID + " ISNULL;");
            } catch (SQLException e) {
                Log.e(TAG, "" + e.getMessage());
            }
        }
    }
}
