/*
 * Maps one account row to fields and back: getCreateTableSql gives the schema, toContentValues
 * turns the fields into column values for writing, and readFromCursor fills them from the cursor's
 * current row. Booleans are stored as 0 or 1 integers and the platform as its numeric id. Setters
 * return this so calls can be chained.
 */
package com.talvavia.dysdk.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.talvavia.dysdk.data.database.Platform;

/**
 * A signed-in account as kept in the account table, one row per uid.
 */
public class Account {
    private String uid;
    private String userName;
    private String password;
    private String nickName;
    private String avatar;
    private String token;
    /**
     * Stored in column remind_psw and set through setSavePassword.
     */
    private boolean remindPassword;
    private boolean autoLogin;
    private long loginTime;
    /**
     * Defaults to TALVAVIA so a new Account has an id for platform_id; readFromCursor may set it
     * to null.
     */
    private Platform platform = Platform.TALVAVIA;

    public String getCreateTableSql() {
        // uid is the primary key, so the table holds at most one row per uid.
        return "CREATE TABLE IF NOT EXISTS account (uid TEXT PRIMARY KEY, user_name TEXT, password TEXT, "
                + "nick_name TEXT, avatar TEXT, token TEXT, remind_psw INTEGER, auto_login INTEGER, "
                + "last_login_time INTEGER, platform_id INTEGER)";
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("user_name", userName);
        values.put("password", password);
        values.put("nick_name", nickName);
        values.put("avatar", avatar);
        values.put("token", token);
        // true is stored as 1 and false as 0; readFromCursor counts only 1 as true.
        values.put("remind_psw", remindPassword ? 1 : 0);
        values.put("auto_login", autoLogin ? 1 : 0);
        values.put("last_login_time", loginTime);
        values.put("platform_id", getPlatformId());
        return values;
    }

    /**
     * False when the row has no uid or an unknown platform.
     */
    public boolean readFromCursor(Cursor cursor) {
        // The cursor must already be on a row; getColumnIndexOrThrow throws
        // IllegalArgumentException if a column is absent from the query's result.
        uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
        userName = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
        password = cursor.getString(cursor.getColumnIndexOrThrow("password"));
        nickName = cursor.getString(cursor.getColumnIndexOrThrow("nick_name"));
        avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
        token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
        remindPassword = cursor.getInt(cursor.getColumnIndexOrThrow("remind_psw")) == 1;
        autoLogin = cursor.getInt(cursor.getColumnIndexOrThrow("auto_login")) == 1;
        loginTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_login_time"));
        // An unknown id such as 9 gives null and makes the method return false, though every field
        // has already been overwritten.
        platform = Platform.fromId(cursor.getInt(cursor.getColumnIndexOrThrow("platform_id")));
        return uid != null && platform != null;
    }

    public String getUid() {
        return uid;
    }

    public Account setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Returns the user_name column's value.
     */
    public String getAccountName() {
        return userName;
    }

    public Account setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public Account setPassword(String password) {
        this.password = password;
        return this;
    }

    public Account setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public Account setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public Account setToken(String token) {
        this.token = token;
        return this;
    }

    public boolean isRemindPassword() {
        return remindPassword;
    }

    public Account setSavePassword(boolean remindPassword) {
        this.remindPassword = remindPassword;
        return this;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public Account setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
        return this;
    }

    public Account setLoginTime(long loginTime) {
        this.loginTime = loginTime;
        return this;
    }

    /**
     * Throws NullPointerException when the platform is null, as after reading a row with an
     * unknown id.
     */
    public int getPlatformId() {
        return platform.getId();
    }

    public Account setPlatform(Platform platform) {
        this.platform = platform;
        return this;
    }

    @Override
    public String toString() {
        // Password, token and avatar are left out of the text.
        return "Account{uid='" + uid + "', userName='" + userName + "', nickName='" + nickName
                + "', remindPassword=" + remindPassword + ", autoLogin=" + autoLogin
                + ", loginTime=" + loginTime + ", platform=" + platform + '}';
    }
}
