/*
 * Gives the SDK one entry point for its stored data. Account and cookie calls go straight to two
 * SQLite-backed DAOs that share one DatabaseManager. The float window position and a list of
 * pending purchases are kept in a private preferences file, and image bytes are held in a map.
 * Purchases are read, changed and written back as one JSON array under this object's lock.
 */
package com.talvavia.dysdk.data.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavia.dysdk.SdkConstants;

import com.talvavia.dysdk.data.source.AccountDao;
import com.talvavia.dysdk.data.source.CookieDao;
import com.talvavia.dysdk.data.store.FloatPositionStore;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.data.model.Cookie;
import com.talvavia.dysdk.data.database.dao.AccountDaoImpl;
import com.talvavia.dysdk.data.database.dao.CookieDaoImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据仓库
 */

public final class DataRepository implements FloatPositionStore {
    /**
     * Both DAOs are built around one DatabaseManager in the constructor, so their open and close
     * calls move the same reference counts on the same database handles.
     */
    private AccountDao accountDao;
    private CookieDao cookieDao;
    /**
     * The float position and the pending purchases live in preferences, so they outlive a
     * restart; the image bytes are kept in memory only.
     */
    private SharedPreferences preferences;
    /**
     * Guarded by this object's monitor through the synchronized loadBytes and saveBytes; saving
     * again under the same key replaces the earlier array.
     */
    private final Map<String, byte[]> byteCache = new HashMap<>();

    private DataRepository() {
        throw new RuntimeException("不允许被构造");
    }

    /**
     * The application context is used for the manager and the preferences, so an activity passed
     * in is not held. A null context throws at once.
     */
    public DataRepository(Context context) {
        if (context == null)
            throw new NullPointerException("context is null");
        DatabaseManager databaseManager = new DatabaseManager(context.getApplicationContext());
        accountDao = new AccountDaoImpl(context, databaseManager);
        cookieDao = new CookieDaoImpl(context, databaseManager);
        preferences = context.getApplicationContext().getSharedPreferences(SdkConstants.fileName, Context.MODE_PRIVATE);
    }

    @Override
    public long insertAccount(Account account) {
        return accountDao.insertAccount(account);
    }

    @Override
    public int deleteAccount(Account account) {
        return accountDao.deleteAccount(account);
    }

    @Override
    public List<Account> getAccounts() {
        // A null platform means no filter, so this returns every account with the newest
        // last_login_time first.
        return getAccounts(null);
    }

    @Override
    public List<Account> getAccounts(Platform platform) {
        return accountDao.getAccounts(platform);
    }

    @Override
    public Account getLastAccount() {
        // With a null platform this gives the most recently logged-in account across all
        // platforms, or null when there is none.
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
    public int getFloatX(int defValue) {
        // Returns defValue until saveFloatX has stored a value under "float_x".
        return preferences.getInt("float_x", defValue);
    }

    @Override
    public synchronized byte[] loadBytes(String key) {
        return byteCache.get(key);
    }

    @Override
    public void setFloat(float value) {

    }

    @Override
    public void saveFloatX(int value) {
        // apply() writes in the background and reports nothing, unlike writePurchases, which uses
        // commit().
        preferences.edit().putInt("float_x", value).apply();
    }

    @Override
    public synchronized boolean saveBytes(String key, byte[] bytes) {
        // A null key or array is refused with false and leaves the map unchanged.
        if (key == null || bytes == null) return false;
        byteCache.put(key, bytes);
        return true;
    }

    @Override
    public synchronized boolean savePurchase(Map<String, String> purchase) {
        List<Map<String, String>> purchases = getPurchases();
        // A null purchase returns false. One already present (same keys and values, by Map.equals)
        // returns true with no write, so saving {"id":"a"} twice stores it once.
        if (purchase == null || purchases.contains(purchase)) return purchase != null;
        // A copy is stored, so later changes to the caller's map do not reach the list that is
        // written.
        purchases.add(new HashMap<>(purchase));
        return writePurchases(purchases);
    }

    @Override
    public synchronized boolean removePurchase(Map<String, String> purchase) {
        List<Map<String, String>> purchases = getPurchases();
        // removeAll drops every equal entry. When none matched it returns false and the
        // short-circuit skips the write; otherwise the result is whether commit succeeded.
        return purchases.removeAll(Collections.singleton(purchase)) && writePurchases(purchases);
    }

    @Override
    public void setFloatValue(float value) {

    }

    @Override
    public void saveFloatY(int value) {
        preferences.edit().putInt("float_y", value).apply();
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
    public int getFloatY(int defValue) {
        return preferences.getInt("float_y", defValue);
    }

    /**
     * Builds a fresh mutable list on each call, which savePurchase and removePurchase edit and
     * pass to writePurchases. Because all three share one monitor, each read-modify-write runs as
     * a unit within this instance.
     */
    @Override
    public synchronized List<Map<String, String>> getPurchases() {
        List<Map<String, String>> purchases = new ArrayList<>();
        try {
            // An absent key parses as "[]" and gives an empty list. If the stored text is
            // malformed, the exception is printed and the entries parsed before it are returned.
            JSONArray array = new JSONArray(preferences.getString("purchases", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Map<String, String> purchase = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // A JSON null becomes a Java null value rather than the text "null" that
                    // getString would give.
                    purchase.put(key, object.isNull(key) ? null : object.getString(key));
                }
                purchases.add(purchase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return purchases;
    }

    /**
     * Called only from the synchronized save and remove methods; it replaces the whole stored
     * array.
     */
    private boolean writePurchases(List<Map<String, String>> purchases) {
        JSONArray array = new JSONArray();
        for (Map<String, String> purchase : purchases) {
            array.put(new JSONObject(purchase));
        }
        // commit() writes synchronously, and its boolean becomes the caller's result.
        return preferences.edit().putString("purchases", array.toString()).commit();
    }
}
