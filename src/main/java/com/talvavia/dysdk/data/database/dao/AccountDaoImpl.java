/*
 * Stores saved login accounts in the "account" table, using uid to pick rows for writes. Every
 * method takes a database handle from the base class and gives it back in finally, so the
 * manager's counts stay balanced. Database errors are logged and turned into -1, null or an empty
 * list instead of being thrown. Reads can be filtered by platform and are ordered by last login
 * time, newest first.
 */
package com.talvavia.dysdk.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.source.AccountDao;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.data.database.DatabaseManager;
import com.talvavia.dysdk.data.database.Platform;

import java.util.ArrayList;
import java.util.List;

public class AccountDaoImpl extends BaseDao implements AccountDao {
    private final String tag = AccountDaoImpl.class.getSimpleName();

    public AccountDaoImpl(Context context, DatabaseManager databaseManager) {
        super(context, databaseManager);
    }

    @Override
    public long insertAccount(Account account) {
        // A missing or blank uid returns -1 before the database is opened, so no release is
        // needed.
        if (account == null || account.getUid() == null || account.getUid().trim().isEmpty())
            return -1;
        ContentValues values = account.toContentValues();
        if (values == null)
            return -1;
        long result = -1;
        try {
            // replace inserts the row, or on a unique-key conflict deletes the conflicting row and
            // inserts this one. It returns the new row id or -1.
            result = getWriteDatabase().replace("account", null, values);
        } catch (Exception e) {
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDatabase();
        }
        return result;
    }

    @Override
    public int deleteAccount(Account account) {
        if (account == null || account.getUid() == null || account.getUid().trim().isEmpty())
            return -1;
        int result = -1;
        try {
            // Returns the number of rows removed, which is 0 when no row has this uid.
            result = getWriteDatabase().delete(
                    "account",
                    "uid = ? ",
                    new String[]{account.getUid()}
            );
        } catch (Exception e) {
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDatabase();
        }
        return result;
    }

    @Override
    public List<Account> getAccounts() {
        return getAccounts(null);
    }

    @Override
    public List<Account> getAccounts(Platform platform) {
        List<Account> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // With a null platform no where clause is used. Otherwise platform_id is matched
            // against text built from platform.getId().
            if (platform == null)
                cursor = getReadDatabase().query("account",
                        null,
                        null,
                        null,
                        null,
                        null,
                        "last_login_time DESC");
            else
                cursor = getReadDatabase().query("account",
                        null,
                        "platform_id=?",
                        new String[]{platform.getId() + ""},
                        null,
                        null,
                        "last_login_time DESC");
            if (cursor != null) {
                // On an empty result moveToFirst fails and isAfterLast is already true, so the
                // loop does not run and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Account accountPo = new Account();
                    // Rows that readFromCursor rejects are skipped and the loop continues.
                    if (accountPo.readFromCursor(cursor))
                        list.add(accountPo);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // An error in the middle of the loop returns the accounts read so far.
            LogHelper.w(tag, e);
        } finally {
            if (cursor != null) cursor.close();
            releaseReadDatabase();
        }
        return list;
    }

    @Override
    public Account getLastAccount() {
        return getLastAccount(null);
    }

    @Override
    public Account getLastAccount(Platform platform) {
        Account accountPo = null;
        Cursor cursor = null;
        try {
            if (platform == null)
                cursor = getReadDatabase().query("account",
                        null,
                        null,
                        null,
                        null,
                        null,
                        "last_login_time DESC");
            else
                cursor = getReadDatabase().query("account",
                        null,
                        "platform_id=?",
                        new String[]{platform.getId() + ""},
                        null,
                        null,
                        "last_login_time DESC");

            if (cursor != null && cursor.moveToFirst()) {
                accountPo = new Account();
                if (accountPo.readFromCursor(cursor)) {
                    // Returning inside try still runs finally, so the cursor is closed and the
                    // read handle is released.
                    return accountPo;
                }
            }
        } catch (Exception e) {
            LogHelper.w(tag, e);
        } finally {
            if (cursor != null) cursor.close();
            releaseReadDatabase();
        }
        // Reached when there are no rows, the first row cannot be read, or the query fails.
        return null;
    }

    @Override
    public int updatePassword(Account account) {
        if (account == null || account.getUid() == null || account.getUid().trim().isEmpty())
            return -1;
        int result = -1;
        try {
            ContentValues values = new ContentValues();
            // Only the password column changes; other fields of account are ignored.
            values.put("password", account.getPassword());

            result = getWriteDatabase().update(
                    "account",
                    values,
                    "uid = ?",
                    new String[]{account.getUid()}
            );
        } catch (Exception e) {
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDatabase();
        }
        return result;
    }

    @Override
    public int updateLoginFlags(Account account) {
        if (account == null || account.getUid() == null || account.getUid().trim().isEmpty())
            return -1;
        int result = -1;
        try {
            ContentValues values = new ContentValues();
            // Booleans are stored as 1 or 0. The result is the number of rows updated, which is 0
            // when the uid is unknown.
            values.put("remind_psw", account.isRemindPassword() ? 1 : 0);
            values.put("auto_login", account.isAutoLogin() ? 1 : 0);
            result = getWriteDatabase().update(
                    "account",
                    values,
                    "uid = ?",
                    new String[]{account.getUid()}
            );
        } catch (Exception e) {
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDatabase();
        }
        return result;
    }
}
