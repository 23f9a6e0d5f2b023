/*
 * Shows social sign-in buttons for Facebook, Google and Naver, plus an entry to account login, and
 * reports every outcome to the host's LoginWayCallBack as a LoginResult. Clicks and autoLogin pick
 * a provider. Facebook and Google are started through the LoginPresenter, while Naver first
 * collects an authorization code from a NaverLoginDialog. The presenter reports back through
 * onResult, and Facebook SDK outcomes arrive through facebookCallback, which is exposed by
 * getFacebookCallback. The presenter is created in onInitView, so clicks, autoLogin and
 * onActivityResult depend on it having run.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.ui.dialog.LoadingDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.presenter.LoginContract;
import com.talvavia.dysdk.presenter.LoginPresenter;
import com.talvavia.dysdk.ui.callback.UserInfoCallback;
import com.talvavia.dysdk.ui.dialog.NaverLoginDialog;
import com.talvavia.dysdk.data.model.Account;

@LayoutInject(name = "shunbdysdk_layout_user_login_way")
public class LoginWayLayout extends BaseRelativeLayout implements View.OnClickListener, UserInfoCallback {

    /**
     * Host listener. Every call site here checks it for null, so results are dropped until
     * setCallBack is called.
     */
    private LoginWayCallBack callBack;
    /**
     * Presenter that performs the provider logins and calls back into this view. It is created in
     * onInitView.
     */
    private LoginContract loginHelper;

    public LoginWayLayout(Context context) {
        super(context);
    }

    public LoginWayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginWayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(Context context) {
        findView("shunbdy_sdk_user_login_way_btn_facebook").setOnClickListener(this);
        findView("shunbdy_sdk_user_login_way_btn_google").setOnClickListener(this);
        findView("shunbdy_sdk_user_login_way_btn_naver").setOnClickListener(this);
        findView("shunbdy_sdk_user_login_way_view_dratatro").setOnClickListener(this);
        // This layout is passed in as the result listener, which is how login outcomes reach
        // onResult.
        loginHelper = new LoginPresenter(context, this);
    }

    /**
     * progressCancelled is set by the cancel listener, so true here means the user cancelled the
     * progress dialog.
     */
    @Override
    public void onResult(LoginResult loginResult) {
        // a login that finishes after the progress dialog was cancelled is reported as cancelled
        if (progressCancelled){
            // The presenter's result is discarded and replaced with a new cancel result that
            // carries the localized cancel message.
            if (null != callBack) {
                LoginResult cancelResult = new LoginResult();
                cancelResult.setCancel().setErrorMsg(getResString("shunbdy_sdk_msg_fail_login_cancel"));
                callBack.onLoginResult(cancelResult);
            }
            return;
        }
        if (null != callBack) {
            callBack.onLoginResult(loginResult);
        }
    }

    @Override
    public LoadingDialog getProgressDialog() {
        // Called for its effect on the inherited progressDialog field, which then gets a cancel
        // listener. The listener is set again each time this method runs, replacing the previous
        // one.
        super.getProgressDialog();
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling only hides the dialog and raises the flag. The login already in
                // flight keeps going, and onResult reports its later result as a cancellation.
                dismissProgress();
                LoginWayLayout.this.progressCancelled = true;
            }
        });
        return progressDialog;
    }

    public CallBack.LoginCallBack getFacebookCallback() {
        return facebookCallback;
    }

    /**
     * Replays the provider of the last saved account, but only when that account has auto-login
     * on. A missing account or an unknown platform id does nothing. For example, a saved Naver
     * account with auto-login on reopens the Naver dialog, so the user still has to finish that
     * step.
     */
    public void autoLogin() {
        Account account = configData.getLastAccount();
        // Logs the saved account, or a fixed marker when none exists.
        logClassError(account == null ? "3 toAutoLogin is null" : account.toString());
        if (account != null && account.isAutoLogin()) {
            if (account.getPlatformId() == Platform.FACEBOOK.getId()) {
                loginWithFacebook();
            } else if (account.getPlatformId() == Platform.NAVER.getId()) {
                loginWithNaver();
            } else if (account.getPlatformId() == Platform.GOOGLE.getId()) {
                // Google login needs the hosting Activity. Context is cast to Activity, so this
                // layout must be created with an Activity context or the cast throws.
                loginHelper.loginWithGoogle((Activity) context);
            }
        }
    }

    /**
     * Receives Facebook SDK outcomes. On success, the user id and token go to the presenter, whose
     * answer comes back through onResult. Cancel and error skip the presenter and go straight to
     * the host as cancel or fail results.
     */
    private CallBack.LoginCallBack facebookCallback = new CallBack.LoginCallBack() {
        @Override
        public void onSuccess(String userId, String token) {
            loginHelper.loginWithFacebook(userId, token);
        }

        @Override
        public void onCancel() {
            LoginResult loginResult = new LoginResult();
            loginResult.setCancel().setErrorMsg(getResString("shunbdy_sdk_msg_fail_login_cancel"));
            if (null != callBack)
                callBack.onLoginResult(loginResult);
        }

        @Override
        public void onError(String error) {
            LoginResult loginResult = new LoginResult();
            loginResult.setFail().setErrorMsg(error);
            if (null != callBack)
                callBack.onLoginResult(loginResult);
        }
    };

    private void loginWithFacebook() {
        loginHelper.startFacebookLogin((Activity) context);
    }

    private void loginWithNaver() {
        // A new dialog is built on every call. Only the authorization code it produces is
        // forwarded, and the presenter turns that code into a login.
        NaverLoginDialog naverLoginDialog = new NaverLoginDialog(context);
        naverLoginDialog.setNaverLoginListener(new NaverLoginDialog.NaverLoginListener() {
            @Override
            public void onAuthorCode(String auhtorCode) {
                loginHelper.loginWithNaver(auhtorCode);
            }
        });
        naverLoginDialog.show();
    }

    public void setPortrait(Boolean portrait) {

    }

    @Override
    public void onClick(View v) {
        // Each resource id is looked up by name at click time and compared in turn. A view whose
        // id matches none of them is ignored.
        int id = v.getId();
        if (id == getResourceId("shunbdy_sdk_user_login_way_btn_facebook")) {
            loginWithFacebook();
        } else if (id == getResourceId("shunbdy_sdk_user_login_way_btn_google")) {
            loginHelper.loginWithGoogle((Activity) context);
        } else if (id == getResourceId("shunbdy_sdk_user_login_way_btn_naver")) {
            loginWithNaver();
        } else if (id == getResourceId("shunbdy_sdk_user_login_way_view_dratatro")) {
            // The account-login entry only notifies the host; no login starts here.
            if (callBack != null) callBack.onAccountLoginClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the request code, the result code and the extras (printing "true" when data is
        // null), then hands everything to the presenter together with the hosting Activity.
        LogHelper.e("login", "onActivityResult " + requestCode + " " + resultCode + " " + (data == null ? "true" : String.valueOf(data.getExtras())) + " ");
        loginHelper.onActivityResult((Activity) context, requestCode, resultCode, data);
    }

    public void setCallBack(LoginWayCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Host contract. onAccountLoginClick signals the switch to account login, and onLoginResult
     * receives every success, failure or cancel produced by this layout.
     */
    public interface LoginWayCallBack {

        void onAccountLoginClick();

        void onLoginResult(LoginResult loginResult);
    }
}
