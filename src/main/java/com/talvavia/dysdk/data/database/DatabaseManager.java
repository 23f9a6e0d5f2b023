/*
 * Hands out shared readable and writable SQLite handles for the account and cookie tables and
 * counts how many callers hold each one. Callers pair each open with a close. The first open of a
 * round gets a fresh handle from the helper, nested opens reuse it, and the last close shuts it
 * and clears the field. The inner helper creates both tables from the model classes' SQL when the
 * database is first created.
 */
package com.talvavia.dysdk.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.data.model.Cookie;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库管理
 */

public final class DatabaseManager {
    private final String databaseFileName = "database.db";
    private DatabaseHelper openHelper;
    private SQLiteDatabase readDatabase;
    private SQLiteDatabase writeDatabase;
    /**
     * Counts callers now holding the read handle; openReadDatabase raises it and closeReadDatabase
     * lowers it.
     */
    private AtomicInteger readRefCount = new AtomicInteger();
    private AtomicInteger writeRefCount = new AtomicInteger();

    private DatabaseManager() {
        throw new RuntimeException("不允许被构造");
    }

    public DatabaseManager(Context context) {
        if (context == null)
            throw new NullPointerException("context is null");
        openHelper = new DatabaseHelper(context.getApplicationContext());
    }

    // Places the database in the application's private default database location
    private String resolveDatabasePath() {
        return databaseFileName;
    }


    public SQLiteDatabase openReadDatabase() {
        if (readDatabase == null) {
            readDatabase = openHelper.getReadableDatabase();
        }
        // When the count moves from 0 to 1, any handle still held is closed and replaced with a
        // new one from the helper. Later opens just return the held handle, so opens at count 1
        // and 2 share one handle.
        if (readRefCount.incrementAndGet() == 1) {
            if (readDatabase != null && readDatabase.isOpen())
                readDatabase.close();
            readDatabase = openHelper.getReadableDatabase();
        }

        return readDatabase;
    }

    public void closeReadDatabase() {
        // After two opens, the first close leaves 1 and keeps the handle open, and the second
        // reaches 0, closes it and nulls the field. A close without a matching open would go
        // negative, so the count is reset to 0.
        if (readRefCount.decrementAndGet() <= 0) {
            readRefCount.set(0);
            if (readDatabase != null && readDatabase.isOpen())
                readDatabase.close();
            readDatabase = null;
        }
    }

    public SQLiteDatabase openWriteDatabase() {
        if (writeDatabase == null) {
            writeDatabase = openHelper.getWritableDatabase();
        }

        // Follows the same 0-to-1 reopen rule as the read side, using its own counter.
        if (writeRefCount.incrementAndGet() == 1) {
            if (writeDatabase != null && writeDatabase.isOpen())
                writeDatabase.close();
            writeDatabase = openHelper.getWritableDatabase();
        }
        return writeDatabase;
    }

    public void closeWriteDatabase() {
        // Mirrors closeReadDatabase: only the close that brings the write count to 0 or below
        // shuts the handle.
        if (writeRefCount.decrementAndGet() <= 0) {
            writeRefCount.set(0);
            if (writeDatabase != null && writeDatabase.isOpen())
                writeDatabase.close();
            writeDatabase = null;
        }
    }

    private class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Passed to SQLiteOpenHelper, which calls onCreate when the database file is first created
         * at this version.
         */
        private static final int DATABASE_VERSION = 1;

        public DatabaseHelper(Context context) {

            super(
                    context.getApplicationContext(),
                    resolveDatabasePath(),
                    null,
                    DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Table definitions come from each model class, so column changes are made there.
            db.execSQL(new Account().getCreateTableSql());
            db.execSQL(new Cookie().getCreateTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }


}
