/*
 * Runs sign-in, registration and password reset against the business service for three kinds of
 * view, each set by its own constructor. Every login that sends a request marks the SDK login
 * status as in progress, sends the platform's credentials, and funnels the reply through
 * handleLoginResult. That method builds a LoginResult, publishes it to the SDK, saves the account
 * and fires tracking on success, then reports to the login view. The Google path is split in two:
 * loginWithGoogle opens the sign-in screen, and onActivityResult, which the hosting Activity must
 * forward to, exchanges the returned id token.
 */
package com.talvavia.dysdk.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.model.AccountCredentials;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.LoginResult2;
import com.talvavia.dysdk.business.model.UserIdResult;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.google.GoogleSdk2Proxy;
import com.talvavia.dysdk.ui.callback.LoginCallback;
import com.talvavia.dysdk.ui.callback.OrderCallback;
import com.talvavia.dysdk.ui.callback.UserInfoCallback;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter implements LoginContract {
    /**
     * Request code passed to the Google sign-in screen and matched in onActivityResult; results
     * with any other request code are ignored there.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST = 10000;

    /**
     * Only the field for the constructor that was used is set and the others stay null.
     * UserInfoCallback serves the login methods, OrderCallback registration and LoginCallback
     * password reset, so a presenter should only be asked for the actions of its own view.
     */
    private UserInfoCallback loginView;
    private OrderCallback registerView;
    private LoginCallback resetView;

    public LoginPresenter(Context context, UserInfoCallback view) {
        super(context);
        loginView = view;
    }

    public LoginPresenter(Context context, LoginCallback view) {
        super(context);
        resetView = view;
    }

    public LoginPresenter(Context context, OrderCallback view) {
        super(context);
        registerView = view;
    }

    @Override
    public void loginWithAccount(final String name, final String password, final boolean rememberPsw, final boolean autoLogin) {
        loginView.showMessage(getString("shunbdy_sdk_msg_logining"));
        // Status goes to ING before the request so the SDK reports a login in flight;
        // handleLoginResult later replaces the whole result.
        ShunbDySdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> parameters = new HashMap<>();
        // A null name or password becomes an empty string and both are trimmed, so " bob " is sent
        // as "bob".
        parameters.put("username", name == null ? "" : name.trim());
        parameters.put("pwd", password == null ? "" : password.trim());
        api.login(parameters, new ResponseCallback<LoginResult2>() {
            @Override
            public void onResult(LoginResult2 response) {
                // The same trimmed password that was sent is the one stored for the account.
                handleLoginResult(response, Platform.TALVAVIA, password == null ? "" : password.trim(), rememberPsw, autoLogin);
            }
        });
    }

    @Override
    public void loginWithGoogle(final Activity activity) {
        // An empty client id stops here with a toast, before the plugin is looked up.
        if (ShunbDySdkImpl.getInstance().getGoogleClientId().isEmpty()) {
            showToast("GoogleClientId is empty");
            return;
        }

        GoogleSdk2Proxy googleProxy = ShunbDySdkImpl.getInstance().getGooglePlugin();
        // The plugin can be absent, in which case Google login is reported as unsupported instead
        // of opening the screen.
        if (googleProxy == null) {
            showToast("Google login is not supported.");
        } else {
            // The result comes back to the hosting Activity under GOOGLE_SIGN_IN_REQUEST and must
            // be passed on to onActivityResult.
            googleProxy.showLogin(activity, GOOGLE_SIGN_IN_REQUEST, ShunbDySdkImpl.getInstance().getGoogleClientId());
        }
    }

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes are left untouched, so the Activity may forward every result here.
        if (requestCode == GOOGLE_SIGN_IN_REQUEST) {

            // A cancel ends with a toast and no status change, since loginWithGoogle never set the
            // status to ING.
            if (resultCode == Activity.RESULT_CANCELED) {
                showToast("用户取消登录");
                return;
            }

            // Only RESULT_OK with data goes on; any other code, or OK without data, falls through
            // to the failure toast below.
            if (resultCode == Activity.RESULT_OK && data != null) {
                GoogleSdk2Proxy googleProxy = ShunbDySdkImpl.getInstance().getGooglePlugin();
                if (googleProxy == null) {
                    // Without the plugin the token can't be read, and this returns with no toast.
                    return;
                }
                final String idToken = googleProxy.fetchIdToken(activity, data);
                // Null, empty or whitespace-only tokens are rejected before any request.
                if (idToken == null || idToken.trim().isEmpty()) {
                    showToast("idToken is null ");
                    return;
                }

                loginView.showMessage(getString("shunbdy_sdk_msg_logining"));
                ShunbDySdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
                Map<String, String> parameters = new HashMap<>();
                parameters.put("token", idToken);
                api.loginGoogle(parameters, new ResponseCallback<LoginResult2>() {
                    @Override
                    public void onResult(LoginResult2 response) {
                        // Social logins store an empty password and always turn on saving and
                        // auto-login.
                        handleLoginResult(response, Platform.GOOGLE, "", true, true);
                    }
                });
                return;

            }
            showToast("登录失败");

        }
    }

    @Override
    public void startFacebookLogin(final Activity activity) {
        // Without the Facebook plugin the call does nothing at all.
        if (ShunbDySdkImpl.getInstance().getFacebookPlugin() == null) {
            return;
        }
        // A token that has not expired skips the Facebook screen and logs in directly with the
        // current user id and token.
        if (!ShunbDySdkImpl.getInstance().getFacebookPlugin().isAccessTokenExpired()) {
            loginWithFacebook(ShunbDySdkImpl.getInstance().getFacebookPlugin().getCurrentUserId(),
                    ShunbDySdkImpl.getInstance().getFacebookPlugin().getCurrentToken());
            return;
        }
        // Status is marked ING before the Facebook screen opens, so it reads as in progress while
        // the user is away.
        ShunbDySdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        ShunbDySdkImpl.getInstance().getFacebookPlugin().toFBLogin(activity);
    }

    @Override
    public void loginWithFacebook(String userId, String token) {
        // The user id and token go out as userid and token; unlike account login they are neither
        // null-checked nor trimmed.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userid", userId);
        parameters.put("token", token);
        loginView.showMessage(getString("shunbdy_sdk_msg_logining"));
        ShunbDySdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        api.loginFacebook(parameters, new ResponseCallback<LoginResult2>() {
            @Override
            public void onResult(LoginResult2 response) {
                handleLoginResult(response, Platform.FACEBOOK, "", true, true);
            }
        });
    }

    @Override
    public void loginWithNaver(String token) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", token);
        loginView.showMessage(getString("shunbdy_sdk_msg_logining"));
        ShunbDySdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        // Naver sign-in exchanges its OAuth token through getByOauthToken and the account is saved
        // as NAVER.
        api.getByOauthToken(parameters, new ResponseCallback<LoginResult2>() {
            @Override
            public void onResult(LoginResult2 response) {
                handleLoginResult(response, Platform.NAVER, "", true, true);
            }
        });
    }

    @Override
    public void resetPassword(String username, String email) {
        resetView.showMessage(getString("shunbdy_sdk_msg_processing"));
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("email", email);
        api.resetPassword(params, new ResponseCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult response) {
                // The reset view gets the outcome whether it succeeded or not; nothing is saved or
                // tracked.
                resetView.dismissProgress();
                resetView.onResult(response);
            }
        });
    }

    @Override
    public void register(String name, String password, String email) {
        registerView.showMessage(getString("shunbdy_sdk_msg_reging"));
        Map<String, String> params = new HashMap<>();
        params.put("username", name);
        params.put("pwd", password);
        // reg_type is sent as 1 here and as 3 for a guest, and code is always sent empty.
        params.put("reg_type", "1");
        params.put("email", email);
        params.put("code", "");
        api.registerAccount(params, new ResponseCallback<UserIdResult>() {
            @Override
            public void onResult(UserIdResult response) {
                registerView.dismissProgress();
                // Only a successful registration is tracked and passed to the view; a failure
                // shows the server's error as a toast and the view gets no result.
                if (response.isSuccess()) {
                    ShunbDySdkImpl.getInstance().trackNormalRegister();
                    registerView.onResult(response);
                } else {
                    showToast(response.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void registerGuest() {
        registerView.showMessage(getString("shunbdy_sdk_msg_reging"));
        Map<String, String> params = new HashMap<>();
        // Guest registration sends every field empty except reg_type and calls register, which
        // returns AccountCredentials rather than a user id.
        params.put("username", "");
        params.put("pwd", "");
        params.put("reg_type", "3");
        params.put("email", "");
        params.put("code", "");
        api.register(params, new ResponseCallback<AccountCredentials>() {
            @Override
            public void onResult(AccountCredentials response) {
                registerView.dismissProgress();
                // As with account registration, a failure only shows a toast, and success is
                // tracked as a one-key register.
                if (response.isSuccess()) {
                    ShunbDySdkImpl.getInstance().trackOneKeyRegister();
                    registerView.onResult(response);
                } else {
                    showToast(response.getErrorMsg());
                }

            }
        });
    }

    @Override
    public void sendMobileCode(String number, String code) {
        // Sends mobile, captcha and type 1; the reply is only printed and no view is told.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", number);
        params.put("captcha", code);
        params.put("type", "1");
        api.getMobileCode(params, new ResponseCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult response) {
                System.out.println("getMobileCode=========" + response.toString());
            }
        });
    }

    /**
     * Common end of every login request. password, savePassword and autoLogin are stored only on
     * success, while the view is always dismissed and given the result, success or failure.
     */
    private void handleLoginResult(LoginResult2 response, Platform platform, String password, boolean savePassword, boolean autoLogin) {
        final LoginResult result = new LoginResult();
        // Any reply that isSuccess rejects becomes FAIL, yet its code, message and user fields are
        // still copied across as returned.
        result.setStatus(response.isSuccess() ? LoginResult.Status.SECCUSS : LoginResult.Status.FAIL);
        result.setCode(response.getCode());
        result.setErrorMsg(response.getErrorMsg());
        result.setUid(response.getUserId());
        result.setUserName(response.getUserName());
        result.setNickName(response.getNickName());
        result.setAvatar(response.getAvatar());
        result.setToken(response.getToken());
        result.setPlatform(platform);

        // The SDK's current login result is replaced before the success check, so failed logins
        // are published too.
        ShunbDySdkImpl.getInstance().updateLoginResult(result);
        if (result.isSeccuss()) {
            // persist the logged-in account locally
            Account account = new Account();
            // setLoginTime records, in milliseconds, when this login finished on the device.
            account.setUid(response.getUserId())
                    .setUserName(response.getUserName())
                    .setPassword(password)
                    .setNickName(response.getNickName())
                    .setAvatar(response.getAvatar())
                    .setToken(response.getToken())
                    .setSavePassword(savePassword)
                    .setAutoLogin(autoLogin)
                    .setLoginTime(System.currentTimeMillis())
                    .setPlatform(platform);
            database.insertAccount(account);
            ShunbDySdkImpl.getInstance().uploadDeeplink();
            ShunbDySdkImpl.getInstance().trackLogin();
            // A new user who logs in is also tracked as a normal register, so a first social login
            // counts as a registration.
            if (response.isNewUser()) {
                ShunbDySdkImpl.getInstance().trackNormalRegister();
            }
        }
        // Progress is dismissed only after the result is published and the account saved, so the
        // view sees a settled state.
        loginView.dismissProgress();
        loginView.onResult(result);
    }

}
