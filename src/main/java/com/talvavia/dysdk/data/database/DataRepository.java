package com.talvavia.dysdk.data.database;

import android.content.Context;

import com.talvavia.dysdk.data.source.AccountDao;
import com.talvavia.dysdk.data.source.CookieDao;
import com.talvavia.dysdk.data.source.FloatPositionStore;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.data.model.Cookie;
import com.talvavia.dysdk.data.database.dao.AccountDaoImpl;
import com.talvavia.dysdk.data.database.dao.CookieDaoImpl;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 数据仓库
 */

public final class DataRepository implements FloatPositionStore {
    /**
     * Both DAOs share one DatabaseManager, so account and cookie access go through the same
     * reference counts.
     */
    private AccountDao accountDao;
    private CookieDao cookieDao;

    private DataRepository() {
        throw new RuntimeException("不允许被构造");
    }

    /**
     * Only the application context is kept for the database, so the repository does not hold an
     * activity alive.
     */
    public DataRepository(Context context) {
        if (context == null)
            throw new NullPointerException("context is null");
        // The manager is built here and handed to both DAOs; building a second manager would open
        // a separate helper on the same file.
        DatabaseManager databaseManager = new DatabaseManager(context.getApplicationContext());
        accountDao = new AccountDaoImpl(context, databaseManager);
        cookieDao = new CookieDaoImpl(context, databaseManager);
    }

    @Override
    public long insertAccount(Account account) {
        return accountDao.insertAccount(account);
    }

    @Override
    public int deleteAccount(Account account) {
        return accountDao.deleteAccount(account);
    }

    /**
     * A null platform means no filter, so every stored account is returned, newest login first.
     */
    @Override
    public List<Account> getAccounts() {
        return getAccounts(null);
    }

    @Override
    public List<Account> getAccounts(Platform platform) {
        return accountDao.getAccounts(platform);
    }

    /**
     * With no platform given, this returns the most recently logged-in account of any platform, or
     * null when the table is empty.
     */
    @Override
    public Account getLastAccount() {
        return getLastAccount(null);
    }

    @Override
    public Account getLastAccount(Platform platform) {
        return accountDao.getLastAccount(platform);
    }

    @Override
    public int updatePassword(Account account) {
        return accountDao.updatePassword(account);
    }

    @Override
    public int updateLoginFlags(Account account) {
        return accountDao.updateLoginFlags(account);
    }

    @Override
    public boolean saveCookie(Cookie cookie) {
        return cookieDao.saveCookie(cookie);
    }

    @Override
    public boolean deleteCookies(String url) {
        return cookieDao.deleteCookies(url);
    }

    /**
     * Returns an empty set, never null, when no cookie row matches the url.
     */
    @Override
    public HashSet<String> getCookies(String url) {
        return cookieDao.getCookies(url);
    }

    @Override
    public List<Cookie> getAllCookies() {
        return cookieDao.getAllCookies();
    }

    @Override
    public float getFloat(float defValue) {
        return 0;
    }

    @Override
    public int getInt(int defValue) {
        return 0;
    }

    @Override
    public byte[] loadBytes(String key) {
        return new byte[0];
    }

    @Override
    public void setFloat(float value) {

    }

    @Override
    public void setInt(int value) {

    }

    @Override
    public boolean putBytes(String key, byte[] bytes) {
        return false;
    }

    @Override
    public boolean putMap(Map<String, String> map) {
        return false;
    }

    @Override
    public boolean mergeMap(Map<String, String> map) {
        return false;
    }

    @Override
    public void setFloatValue(float value) {

    }

    @Override
    public void setIntValue(int value) {

    }

    @Override
    public boolean removeValue(String key) {
        return false;
    }

    @Override
    public float getFloatValue(float defValue) {
        return 0;
    }

    @Override
    public int getIntValue(int defValue) {
        return 0;
    }

    @Override
    public List<Map<String, String>> getMaps() {
        return null;
    }
}
