/*
 * Stores one url's cookie strings in a single row: toContentValues serialises the set as a JSON
 * array string, and readFromCursor parses it back into a new set.
 */
package com.talvavia.dysdk.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONArray;

import java.util.HashSet;

/**
 * The cookies kept for one url, one row per url; the set is stored as a JSON array.
 */
public class Cookie {
    private String url;
    /**
     * Duplicate cookie strings collapse to one, and their order is not kept across a save and
     * load.
     */
    private HashSet<String> cookieSet = new HashSet<>();

    public String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS cookie (url TEXT PRIMARY KEY, cookies TEXT)";
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("cookies", new JSONArray(cookieSet).toString());
        return values;
    }

    public boolean readFromCursor(Cursor cursor) {
        try {
            url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
            // Malformed JSON in the cookies column throws, and the catch returns false.
            JSONArray array = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("cookies")));
            cookieSet = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                cookieSet.add(array.getString(i));
            }
            return url != null;
        } catch (Exception e) {
            return false;
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the field itself, so changes the caller makes show up in the next toContentValues.
     */
    public HashSet<String> getCookieSet() {
        return cookieSet;
    }
}
