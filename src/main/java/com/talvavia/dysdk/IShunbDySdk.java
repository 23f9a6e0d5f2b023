/*
 * Declares the calls a game makes into the SDK: setup, the login, exit, share and forum screens,
 * payment, forwarding of pause and resume, and uploads of gameplay events. Setup and payment take
 * their listener with each call. Login, logout and exit listeners are set once through setters and
 * kept for later results. The two getters expose the stored login and setup results.
 */
package com.talvavia.dysdk;

import android.app.Activity;

import com.talvavia.dysdk.entity.InitParams;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.RoleData;

public interface IShunbDySdk {

    boolean isLogin();

    LoginResult getLoginResult();

    InitResult getInitResult();

    void initSdk(Activity activity, ShunbDySdkListener.InitListener listener);

    void initSdk(Activity activity, InitParams initParams, ShunbDySdkListener.InitListener listener);

    /**
     * The autoLogin flag is handed straight through to the implementation.
     */
    void showLoginDialog(Activity activity, boolean autoLogin);

    void showExitDialog(Activity activity);

    void pay(Activity activity, PayParams payParams, ShunbDySdkListener.PayListener listener);

    void showShareDialog(Activity activity);

    void setRoleInfo(RoleData roleData);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void setLoginListener(ShunbDySdkListener.LoginListener listener);

    void setLogoutListener(ShunbDySdkListener.LogoutListener listener);

    void setExitListener(ShunbDySdkListener.ExitListener listener);

    void uploadCompletedTutorial(String contentId, String contentName, boolean success);

    void uploadAchievedLevel(String level);

    /**
     * The last two parameters are a type label as a String and a numeric amount; the facade
     * forwards them in the same order under other names.
     */
    void uploadSpentCredits(String itemId, String itemName, String itemType,  double credits);

    void uploadUnlockedAchievement(String itemId);

    /**
     * Unlike uploadSpentCredits, the currency here is the typed PayParams.Currency enum rather
     * than a free string.
     */
    void uploadViewedContent(String id, String name, String contentType, PayParams.Currency currency, double price);

    void uploadRole();

    void uploadPassNum(int num);

    void showCafeUI(Activity activity);
}
