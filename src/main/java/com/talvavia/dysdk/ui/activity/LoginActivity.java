/*
 * Hosts the SDK's login panels in one window and switches between them by visibility: choice of
 * login way, account login, phone registration, password recovery, the account switch after an
 * auto login, and the exit prompt. Each panel reports through a callback set in onCreate, and
 * login outcomes go to the SDK singleton through handleLogin. The autoLogin flag comes from the
 * launch intent and the last stored account, and it decides whether a success first shows the
 * switch panel. onCreate also registers an SMS receiver, a Facebook callback and a Google pay
 * client; onActivityResult and onDestroy feed or release them.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.google.GooglePayProxy;
import com.talvavia.dysdk.ui.widget.ExitLayout;
import com.talvavia.dysdk.ui.widget.FindPswLayout;
import com.talvavia.dysdk.ui.widget.LoginLayout;
import com.talvavia.dysdk.ui.widget.LoginWayLayout;
import com.talvavia.dysdk.ui.widget.PhoneRegLayout;
import com.talvavia.dysdk.ui.widget.SwitchAccountLayout;

@LayoutInject(value = "shunbdysdk_activity_user_login")
public class LoginActivity extends BaseActivity{

    @ViewInject(id = "shunbdy_sdk_user_login_root",type = ResInjectType.VIEW)
    private LoginLayout loginLayout;

    @ViewInject(id = "shunbdy_sdk_user_reg_phone_root",type = ResInjectType.VIEW)
    private PhoneRegLayout phoneRegLayout;

    @ViewInject(id = "shunbdy_sdk_user_switch_account_root",type = ResInjectType.VIEW)
    private SwitchAccountLayout switchAccountLayout;

    @ViewInject(id = "shunbdy_sdk_user_login_way_root",type = ResInjectType.VIEW)
    private LoginWayLayout loginWayLayout;

    @ViewInject(id = "shunbdy_sdk_user_findpsw_root",type = ResInjectType.VIEW)
    private FindPswLayout findPswLayout;

    @ViewInject(id = "shunbdy_sdk_user_exit",type = ResInjectType.VIEW)
    private ExitLayout exitLayout;

    // SMS BroadcastReceiver  
    private SMSBroadcastReceiver smsReceiver;
    // Debugging activity
    private final String logTag = LoginActivity.class.getSimpleName()+"_";

    // SMS action
    private final String smsReceivedAction = "android.provider.Telephony.SMS_RECEIVED"; // Broadcast type

    /**
     * Null when the Facebook plugin is absent. Results are forwarded to Facebook only while it is
     * set.
     */
    private Object loginCallbackManager;    //Facebook callback manager
    private GooglePayProxy googlePlugin;    //google plugin
    /**
     * Cleared on any failed login, on choosing to switch account, and when showSwitchAccount uses
     * it. The switch panel therefore appears at most once per auto login.
     */
    private boolean autoLogin;              //the last account is being signed in again

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //request feature
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFinishOnTouchOutside(false);

        //draw system bar backgrounds
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Window features and flags are set above because they must be requested before a content
        // view is attached. The injected panels are touched only after this call.
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans the full width and takes its height from whichever panel is visible.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //assign width
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);     //assign window attributes
        // Choosing account login swaps in the account form. A login result reported by this panel
        // itself gets the same failure and success handling as the account form.
        loginWayLayout.setCallBack(new LoginWayLayout.LoginWayCallBack() {
            @Override
            public void onAccountLoginClick() {
                loginWayLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoginResult(LoginResult loginResult) {
                //login result is wrong
                if(!loginResult.isSeccuss()){
                    //update login result
                    showToast(loginResult.getErrorMsg()); //copywriting failed
                    // On failure the shared login result only takes the status; the panel stays
                    // open for another attempt, and the game hears of the failure.
                    getLoginResult().setStatus(loginResult.getStatus()); //update ste result
                    autoLogin = false;
                    ShunbDySdkImpl.getInstance().handleLogin(LoginActivity.this);
                    return;
                }

                // On success, handleLogin runs now unless the switch panel was shown; in that case
                // it waits for Enter Game or close.
                if (!showSwitchAccount()) ShunbDySdkImpl.getInstance().handleLogin(LoginActivity.this);
            }
        });
        loginLayout.setCallBack(new LoginLayout.LoginCallback() {
            @Override
            public void onLoginResult(LoginResult loginResult) {
                //login result is wrong
                if(!loginResult.isSeccuss()){
                    //update login result
                    showToast(loginResult.getErrorMsg()); //copywriting failed
                    // The form stays open for another try, and only the failed status is copied
                    // into the shared result.
                    getLoginResult().setStatus(loginResult.getStatus()); //update ste result
                    autoLogin = false;
                    ShunbDySdkImpl.getInstance().handleLogin(LoginActivity.this);
                }else if (!showSwitchAccount()){
                    ShunbDySdkImpl.getInstance().handleLogin(LoginActivity.this);
                }
            }

            @Override
            public void onRegister(View registerView) {
                phoneRegLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFindPassword() {
                loginLayout.setVisibility(View.GONE);
                findPswLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoginTips() {
                loginWayLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
            }
        });
        phoneRegLayout.setCallBack(new PhoneRegLayout.RegCallBack() {
            @Override
            public void onRegisterSuccess(Account account) {
                phoneRegLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                // The new account is put into the form and logged in at once. Registration
                // therefore ends in the same onLoginResult callback as a manual login.
                loginLayout.setRegAccount(account);
                loginLayout.login();
            }

            @Override
            public void onBackClick(View backView) {
                phoneRegLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public Activity getActivity() {
                return LoginActivity.this;
            }
        });
        switchAccountLayout.setCallBack(new SwitchAccountLayout.AccountSwitchListener() {
            @Override
            public void onCloseClick(View v) {
                // Closing the switch panel counts as entering the game, so the current login is
                // handed on.
                onEnterGameClick(v);
            }

            @Override
            public void onSwitchAccountClick(View v) {
                // With the flag off, the next successful login from the form goes straight to
                // handleLogin instead of back to the switch panel.
                autoLogin = false;
                loginLayout.setVisibility(View.VISIBLE);
                switchAccountLayout.setVisibility(View.GONE);
            }

            @Override
            public void onEnterGameClick(View v) {
                ShunbDySdkImpl.getInstance().handleLogin(LoginActivity.this);
            }
        });
        findPswLayout.setCallBack(new FindPswLayout.FindPswCallback() {
            @Override
            public void onBackClicked() {
                loginLayout.setVisibility(View.VISIBLE);
                findPswLayout.setVisibility(View.GONE);
            }

            @Override
            public void onDialogConfirmed() {
                loginLayout.setVisibility(View.VISIBLE);
                findPswLayout.setVisibility(View.GONE);
            }
        });
        exitLayout.setCallBack(new ExitLayout.OnExitListener() {
            @Override
            public void onQuit(View v) {
                // Quitting marks the shared login as logged out before it reports a successful
                // exit, and puts the login form back on screen for a new sign-in.
                getLoginResult().setStatus(LoginResult.Status.LOGOUT).
                        setErrorMsg(getStringByName("shunbdy_sdk_tips_exit_ok"));
                loginLayout.setVisibility(View.VISIBLE);
                exitLayout.setVisibility(View.GONE);
                ExitResult result = new ExitResult();
                result.setStatus(ExitResult.Status.SECCUSS).setErrorMsg(getStringByName("shunbdy_sdk_tips_exit_ok"));
                ShunbDySdkImpl.getInstance().handleExit(LoginActivity.this,result);
            }

            @Override
            public void onContinue(View v) {
                // Continuing keeps the exit panel up and reports the exit as cancelled.
                loginLayout.setVisibility(View.GONE);
                exitLayout.setVisibility(View.VISIBLE);
                ExitResult result = new ExitResult();
                result.setStatus(ExitResult.Status.CANCEL).setErrorMsg(getStringByName("shunbdy_sdk_tips_exit_cancel"));
                ShunbDySdkImpl.getInstance().handleExit(LoginActivity.this,result);

            }
        });

        //registered broadcastreceiver
        smsReceiver = new SMSBroadcastReceiver();
        IntentFilter filter = new IntentFilter(smsReceivedAction);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(smsReceiver, filter);
        if (ShunbDySdkImpl.getInstance().getFacebookPlugin() == null) {
           loginCallbackManager = null;
        }else{
            loginCallbackManager = ShunbDySdkImpl.getInstance().getFacebookPlugin().getCallbackManager(); //gain Facebook
        }
        // Login results from the Facebook flow are delivered to the callback of the login-way
        // panel.
        if (loginCallbackManager != null) {
            //register facebook login callback manager
            ShunbDySdkImpl.getInstance().getFacebookPlugin().registerLoginCallback(loginCallbackManager,loginWayLayout.getFacebookCallback());
        }

        //show the exit panel when asked to and a user is logged in
        boolean isExit = getIntent().getBooleanExtra("exitLogin",false);
        // The exit panel is shown only when the caller asked for it and the SDK reports a
        // logged-in user. Otherwise the login flow starts.
        if(isExit && ShunbDySdk.getInstance().isLogin()){
            loginWayLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            exitLayout.setVisibility(View.VISIBLE);
        }else{
            // This is the default when no account is stored: the login-way choice shows and no
            // auto login runs.
            loginWayLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            exitLayout.setVisibility(View.GONE);
            //get local information of most recent login account
            Account lastLoginAccount = userDataStore.getLastAccount();
            if(lastLoginAccount != null){
                // An account from this SDK's own platform reopens on the account form. An account
                // from any other platform reopens on the login-way panel. Each case has its own
                // auto-login call.
                if(lastLoginAccount.getPlatformId() == Platform.TALVAVIA.getId()){
                    loginWayLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);
                    // Auto login runs only when the caller passed the "login" extra and a previous
                    // account is stored with auto login on.
                    autoLogin = getIntent().getBooleanExtra("login",false) && lastLoginAccount.isAutoLogin();
                    if(autoLogin){
                        loginLayout.startAutoLogin();
                    }
                }else{
                    loginWayLayout.setVisibility(View.VISIBLE);
                    loginLayout.setVisibility(View.GONE);
                    autoLogin = getIntent().getBooleanExtra("login",false) && lastLoginAccount.isAutoLogin();
                    if(autoLogin){
                        loginWayLayout.autoLogin();
                    }
                }
            }
        }

        //Initialize Google pay
        googlePlugin = new GooglePayProxy(this, ShunbDySdkImpl.getInstance().getGoogleInappPayVersion());
        // restorePurchases is given the new client, which onDestroy disconnects.
        ShunbDySdkImpl.getInstance().restorePurchases(this,googlePlugin);
    }

    /**
     * After an automatic sign-in the switch panel shows the signed-in account: entering the game
     * hands the login on, switching leads to the account panel. Returns false for any other login.
     */
    private boolean showSwitchAccount() {
        // Example: launched with the login extra and an account stored with auto login on,
        // autoLogin is true. The first successful result shows this panel and clears the flag, so
        // a later success from the form returns false.
        if (!autoLogin) {
            return false;
        }
        autoLogin = false;
        loginWayLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        switchAccountLayout.setAccountInfo(getLoginResult().getUserName());
        switchAccountLayout.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logError(getClass().getSimpleName()+" onActivityResult ","===========");
        // Facebook gets the result first, then the login-way panel, then the registration panel.
        if(loginCallbackManager != null){
            ShunbDySdkImpl.getInstance().getFacebookPlugin().handleActivityResult(loginCallbackManager,requestCode,resultCode,data);
        }
        loginWayLayout.onActivityResult(requestCode,resultCode,data);
        phoneRegLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logError("ddd",getClass().getSimpleName()+" onRestart ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel registered broadcastreceiver
        if (smsReceiver != null) {
            // The field is nulled so that a second pass cannot unregister again, which would
            // throw.
            unregisterReceiver(smsReceiver);
            smsReceiver = null;

        }
        //Disconnect Google pay
        googlePlugin.disconnectPayService();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are both consumed, so neither key closes the login window. Other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Swallow the back key
            return true;
        } else if(keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //SMS BroadcastReceiver
    public class SMSBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only SMS-received broadcasts are handled. The message bodies of all PDUs are joined
            // in order before parsing.
            if(smsReceivedAction.equals(intent.getAction())) {
                Object[] pdus = (Object[]) intent.getExtras().get("pdus");
                Log.i("DEV", "pdu number=" + pdus.length);
                String smsBody = "";
                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    Log.i("DEV", "From : " + message.getDisplayOriginatingAddress());
                    Log.i("DEV", "SMS body received");
                    message.getDisplayOriginatingAddress();
                    smsBody += message.getDisplayMessageBody();
                }
                if (smsBody == null) {
                    smsBody = "";
                }
                String verificationCode = smsBody.toString();
                // Take the text after the last marker, up to the next comma
                String marker = "验证码是";
                // Example: joined text that ends with the marker followed by 4821,more gives 4821.
                // With no comma, all the text after the last marker is kept; with no marker, the
                // text is left whole.
                if (verificationCode.lastIndexOf(marker) > -1) {
                    verificationCode = verificationCode.substring(verificationCode.lastIndexOf(marker) + marker.length());
                    int commaIndex = verificationCode.indexOf(",");
                    if (commaIndex > -1) {
                        verificationCode = verificationCode.substring(0, commaIndex);
                    }
                    phoneRegLayout.getVisibility();
                }
            }
        }
    }}
