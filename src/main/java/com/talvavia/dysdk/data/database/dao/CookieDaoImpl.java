/*
 * Stores cookie sets per URL in the "cookie" table. Writes follow the base class's
 * get-then-release pattern and report success as a boolean. Lookups read the whole table and pick
 * the matching URL in Java rather than in SQL. Errors are logged and give false or an empty
 * result.
 */
package com.talvavia.dysdk.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.source.CookieDao;
import com.talvavia.dysdk.data.model.Cookie;
import com.talvavia.dysdk.data.database.DatabaseManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CookieDaoImpl extends BaseDao implements CookieDao {
    private final String tag = CookieDaoImpl.class.getSimpleName();

    public CookieDaoImpl(Context context, DatabaseManager dbManager) {
        super(context, dbManager);
    }

    @Override
    public boolean saveCookie(Cookie cookie) {
        // A null or blank URL returns false without opening the database.
        if (cookie == null || cookie.getUrl() == null || cookie.getUrl().trim().isEmpty())
            return false;
        ContentValues values = cookie.toContentValues();
        if (values == null)
            return false;
        long result = -1;
        try {
            result = getWriteDatabase()
                    .replace("cookie",
                            null,
                            values);
        } catch (Exception e) {
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDatabase();
        }
        // replace returns the row id on success and -1 on failure, so any id of 0 or more counts
        // as saved.
        return result > -1;
    }

    @Override
    public boolean deleteCookies(String url) {
        if (url == null || url.trim().isEmpty())
            return false;
        int result = -1;
        try {
            result = getWriteDatabase()
                    .delete("cookie",
                            "url = ? ",
                            new String[]{url});
        } catch (Exception e) {
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDatabase();
        }
        // Gives true even when no row matched, since delete then returns 0. It gives false only
        // for a blank url or an exception.
        return result > -1;
    }

    @Override
    public HashSet<String> getCookies(String url) {
        // Every row is loaded and compared in memory, and the URL match is exact and
        // case-sensitive.
        List<Cookie> list = getAllCookies();
        HashSet<String> cookies = new HashSet<>();
        for (Cookie cookie : list) {
            if (cookie.getUrl().equals(url)) {
                // With "url DESC" ordering the first equal URL wins. If none matches, the new
                // empty set is returned.
                cookies = cookie.getCookieSet();
                break;
            }
        }
        return cookies;
    }

    @Override
    public List<Cookie> getAllCookies() {
        List<Cookie> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadDatabase().query("cookie",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "url DESC");
            if (cursor != null) {
                // An empty table leaves the cursor already after the last row, so the loop does
                // not run and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Cookie cookiePo = new Cookie();
                    if (cookiePo.readFromCursor(cursor))
                        list.add(cookiePo);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            LogHelper.w(tag, e);
        } finally {
            if (cursor != null) cursor.close();
            releaseReadDatabase();
        }
        return list;
    }
}
