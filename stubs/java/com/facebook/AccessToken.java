// Stand-in for the Facebook SDK's access token (not rebuilt). There is no current token until a run or
// test sets one (setCurrentAccessToken) or LoginManager completes a login it was handed.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static volatile AccessToken current;

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Test/run hook, also used by LoginManager: sets (or, with null, clears) the signed-in token. */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return !expires.after(new Date());
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
