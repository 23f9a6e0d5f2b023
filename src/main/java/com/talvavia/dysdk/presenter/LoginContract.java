/*
 * Declares the login screen actions: account, Google, Facebook and Naver sign-in, an
 * activity-result hook for the Google flow, password reset, account and guest registration, and
 * requesting a mobile verification code.
 */
package com.talvavia.dysdk.presenter;

import android.app.Activity;
import android.content.Intent;

public interface LoginContract {

    void loginWithAccount(String username, String password, boolean rememberPsw, boolean autoLogin);

    void loginWithGoogle(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void startFacebookLogin(Activity activity);

    void loginWithFacebook(String userId, String token);

    void loginWithNaver(String token);

    void resetPassword(String username, String email);

    void register(String username, String password, String email);

    void registerGuest();

    void sendMobileCode(String number, String code);
}
