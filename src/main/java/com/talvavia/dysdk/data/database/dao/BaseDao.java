/*
 * Gives DAO subclasses access to the shared DatabaseManager's read and write handles. Each get
 * call raises the manager's count for that handle and must be matched by its release, usually in a
 * finally block, or the handle stays open.
 */
package com.talvavia.dysdk.data.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvavia.dysdk.data.database.DatabaseManager;

public abstract class BaseDao {
    protected DatabaseManager databaseManager;
    private Context appContext;

    private BaseDao() {

    }

    /**
     * Both arguments are required; a null throws at construction.
     */
    public BaseDao(Context context, DatabaseManager dbManager) {
        if (context == null)
            throw new NullPointerException("context is null");
        if (dbManager == null)
            throw new NullPointerException("dbManager is null");
        appContext = context.getApplicationContext();
        databaseManager = dbManager;
    }

    protected SQLiteDatabase getReadDatabase() {
        return databaseManager.openReadDatabase();
    }

    protected void releaseReadDatabase() {
        databaseManager.closeReadDatabase();
    }

    protected SQLiteDatabase getWriteDatabase() {
        return databaseManager.openWriteDatabase();
    }

    protected void releaseWriteDatabase() {
        databaseManager.closeWriteDatabase();
    }
}
