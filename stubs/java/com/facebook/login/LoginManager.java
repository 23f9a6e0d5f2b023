// Stand-in for the Facebook SDK's login (not rebuilt). It signs nobody in by itself: a login is cancelled
// unless a run or test handed it a token first (giveNextLogin). Answers arrive on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken nextLogin;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test/run hook: the next login signs in with this token (once); without it a login is cancelled. */
    public static synchronized void giveNextLogin(AccessToken token) {
        nextLogin = token;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        return this;
    }

    /**
     * The callback manager is ignored here.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Opens no login screen and ignores the permissions, unlike the SDK.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final AccessToken token;
        synchronized (LoginManager.class) {
            token = nextLogin;
            nextLogin = null;
        }
        Log.i("StubFacebook", "logIn " + permissions + (token == null ? " -> cancel" : " -> user " + token.getUserId()));
        final FacebookCallback<LoginResult> cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) {
                AccessToken.setCurrentAccessToken(token);
            }
            if (cb == null) {
                return;
            }
            if (token == null) {
                cb.onCancel();
            } else {
                cb.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
