/*
 * Holds the SDK's process-wide state in one lazily created singleton and routes the game-facing
 * calls through it. initSdk must run first, on the main thread: it wires up the Application, the
 * lifecycle callbacks, the purchase store and the tracking plugins, then startInit asks the
 * business server for configuration and moves initResult from UNINIT through ING to SECCUSS or
 * fail. The UI entry points for login, exit, pay, share and user center check initResult and
 * loginResult, then either toast a reason or start an activity. Those screens report back through
 * handleLogin, handleLogout, handleExit and the pay-result methods, which update the shared
 * results and call the listener the game registered. Event methods fan each event out to the
 * tracking plugins present, and restorePurchases replays stored and re-fetched purchase receipts
 * through PurchaseTask, with processedPurchases holding one task per signed receipt.
 */
package com.talvavia.dysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.InitResult2;
import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.common.callback.PurchaseCallback;
import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.ui.dialog.LoadingDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.SignatureUtils;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.data.store.FloatPositionStore;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.InitParams;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.entity.RoleData;
import com.talvavia.dysdk.model.PurchaseTask;
import com.talvavia.dysdk.plugins.adjust.AdjustPlugin;
import com.talvavia.dysdk.plugins.appsflyer.AppsFlyerPlugin;
import com.talvavia.dysdk.plugins.cafe.CafeSdkPlugin;
import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.plugins.facebook.FacebookSdkPlugin;
import com.talvavia.dysdk.plugins.google.GooglePayProxy;
import com.talvavia.dysdk.plugins.google.GoogleSdk2Proxy;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.talvavia.dysdk.ui.activity.ShareActivity;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.talvavia.dysdk.ui.dialog.PayProcessDialog;
import com.talvavia.dysdk.ui.widget.FloatView2;
import com.talvavia.dysdk.util.ParamSigner;
import com.talvavia.dysdk.util.SdkConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sdk管理
 *
 */
public final class ShunbDySdkImpl implements IShunbDySdk {
    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the single instance, the
     * first time getInstance reads the field, and class initialization runs only once even when
     * threads race.
     */
    private static class SingletonHolder {
        public static ShunbDySdkImpl instance = new ShunbDySdkImpl();
    }

    /**
     * Every call returns the same object, so all state below is shared by whoever calls the SDK in
     * this process.
     */
    public static ShunbDySdkImpl getInstance() {
        return SingletonHolder.instance;
    }

    // 登录状态
    @Override
    public boolean isLogin() {
        // loginResult is never null here: the constructor creates it and updateLoginResult keeps
        // the current value when handed null.
        return loginResult.isSeccuss();
    }

    @Override
    public LoginResult getLoginResult() {
        return loginResult;
    }

    @Override
    public InitResult getInitResult() {
        return initResult;
    }

    @Override
    public void initSdk(Activity activity, ShunbDySdkListener.InitListener initListener) {
        checkMainThread();
        InitParams initParams = new InitParams();
        initParams.setCpId(SdkConfig.getCpId(activity));
        initParams.setAppId(SdkConfig.getAppId(activity));
        initSdk(activity, initParams, initListener);
    }


    @Override
    public void initSdk(Activity activity, InitParams initParams,
            ShunbDySdkListener.InitListener initListener) {
        // The thread check comes before the null checks, so a background call fails with the
        // thread message even when its arguments are also null.
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("the activity is null ");
        }

        if (initParams == null) {
            throw new RuntimeException("the initParams is null ");
        }
        if (initListener == null) {
            throw new RuntimeException("initListener is null");
        }

        // androidId is captured before the parameters are validated, so it is set even when this
        // call then throws; the install and deeplink reports later send it as "deviceid".
        androidId = Settings.System
                .getString(activity.getContentResolver(), Settings.System.ANDROID_ID);
        // 参数检查
        LogHelper.e(tag, initParams.toString());
        // checkValidity returns an empty string when the parameters are valid. Any other message
        // marks initResult as failed and throws, so the status leaves UNINIT; a later call with
        // corrected parameters still proceeds, because only SECCUSS returns early below.
        String msg = initParams.checkValidity();
        if (!msg.isEmpty()) {
            initResult.setFail().setErrorMsg("initParams参数非法  " + msg);
            throw new RuntimeException(initResult.getErrorMsg());
        }

        //当初始化成功不用重复初始化
        if (initResult.isSeccuss()) {
            // Only SECCUSS returns early; a call made while the status is ING or after a failure
            // runs the whole setup again and sends another server request.
            LogHelper.e(tag, "已初始化成功");
            return;
        }

        //签名信息
        SignatureUtils.printSignatures(activity);

        // 启动初始化
        businessClient = BusinessApi.getInstance(activity.getApplication());
        application = activity.getApplication();
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);  // once, though init repeats
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // restorePurchases reads its stored receipts from dataStore, so it depends on initSdk
        // having run.
        dataStore = DataStoreFactory.create(application);
        resourceHelper = new ResourceHelper(application);

        // The facebook, google and analytics plugins are first created here, so before initSdk the
        // null checks in the upload and track methods skip them. eventPlugin and cafePlugin come
        // from the constructor and are therefore called without checks.
        facebookPlugin = new FacebookSdkPlugin(application);
        facebookPlugin.activateApp(application);

        googlePlugin = new GoogleSdk2Proxy(application);
        analyticsPlugin = new AppsFlyerPlugin(application);

        // Each setup pass resets login state to the same failed "not logged in" value the
        // constructor uses.
        loginResult.setFail();
        loginResult.setErrorMsg("未登录");

        Picasso picasso = new Picasso
                .Builder(application)
                .build();
        // Picasso.setSingletonInstance throws IllegalStateException once a singleton already
        // exists; catching it lets a repeated setup continue.
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 异常捕捉
        installExceptionHandler();

        // FB深度连接
        fetchDeferredDeeplink(activity);

        // GoogleAdvertId
        fetchAdvertId(application);

        // Runs last because startInit uses businessClient, resourceHelper, application and the
        // plugins assigned above.
        startInit(activity, initParams, initListener);

        if (floatView != null) {
        }

    }

    @Override
    public void showLoginDialog(Activity activity, boolean autoLogin) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }

        // Gate order shared with the other UI entry points: UNINIT or ING shows the status
        // description, any other non-success shows the init error, and only then is login state
        // checked.
        if (initResult.getStatus() == InitResult.Status.ING
                || initResult.getStatus() == InitResult.Status.UNINIT) {
            showToast(initResult.getStatus().desc());
            return;
        }
        if (!initResult.isSeccuss()) {
            showToast(initResult.getErrorMsg());
            return;
        }
        if (loginResult.getStatus() == LoginResult.Status.ING) {
            // resourceHelper resolves the string resource by name at runtime; it is set by
            // initSdk, which must have succeeded for execution to reach this point.
            showToast(activity.getResources()
                    .getString(resourceHelper.getResourceId("shunbdy_sdk_msg_logining")));
            return;
        }

        Intent intent = new Intent(activity, LoginActivity.class);
        // The "login" extra carries the autoLogin flag to LoginActivity; the result returns
        // through handleLogin.
        intent.putExtra("login", autoLogin);
        activity.startActivity(intent);//启动登录界面
    }

    @Override
    public void showExitDialog(Activity activity) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }
        if (initResult.getStatus() == InitResult.Status.ING
                || initResult.getStatus() == InitResult.Status.UNINIT) {
            showToast(initResult.getStatus().desc());
            return;
        }
        if (!initResult.isSeccuss()) {
            showToast(initResult.getErrorMsg());
            return;
        }
        if (!loginResult.isSeccuss()) {
            showToast(loginResult.getErrorMsg());
            return;
        }

        // Exit reuses LoginActivity, selected by the "exitLogin" extra; the outcome comes back
        // through handleExit.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("exitLogin", true);
        activity.startActivity(intent);
    }

    @Override
    public void pay(Activity activity, PayParams payParams,
            ShunbDySdkListener.PayListener listener) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }
        if (payParams == null) {
            throw new RuntimeException("params is null");
        }
        // Pay is gated only on login success, and the toast carries the stored login error
        // message.
        if (!loginResult.isSeccuss()) {
            showToast(loginResult.getErrorMsg());
            return;
        }

        // The listener is stored before the dialog opens. onPayResult or finishPayResult delivers
        // one result to it and then clears it, so a second pay call made before a result arrives
        // replaces the earlier listener.
        this.payListener = listener;
        new PayProcessDialog(activity, payParams).show();
    }

    @Override
    public void onPause(Activity activity) {
        // Only the main-thread rule is enforced here; eventPlugin pause and resume are driven by
        // the lifecycle callbacks registered in initSdk.
        checkMainThread();
    }

    @Override
    public void onResume(Activity activity) {
        checkMainThread();
    }

    @Override
    public void setLoginListener(ShunbDySdkListener.LoginListener loginListener) {
        // Stored as given; passing null clears it, and the matching handle method then skips the
        // callback.
        this.loginListener = loginListener;
    }

    @Override
    public void setLogoutListener(ShunbDySdkListener.LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void setExitListener(ShunbDySdkListener.ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void setRoleInfo(RoleData data) {
        uploadRole();
    }


    public void openUserCenter(Activity activity) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }

        if (initResult.getStatus() == InitResult.Status.ING
                || initResult.getStatus() == InitResult.Status.UNINIT) {
            showToast(initResult.getStatus().desc());
            return;
        }
        // Unlike the other entry points, the user center gives no toast when the user is not
        // logged in: it logs either "not logged in" or the init error, depending on whether init
        // succeeded.
        if (loginResult.getStatus() == LoginResult.Status.SECCUSS) {
            activity.startActivity(new Intent(activity, UserActivity.class));
        } else {
            LogHelper.e(tag, (initResult.isSeccuss() ? "未登录" : initResult.getErrorMsg()));
        }
    }


    @Override
    public void showShareDialog(Activity activity) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }

        if (initResult.getStatus() == InitResult.Status.ING
                || initResult.getStatus() == InitResult.Status.UNINIT) {
            showToast(initResult.getStatus().desc());
            return;
        }

        if (!initResult.isSeccuss()) {
            showToast(initResult.getErrorMsg());
            return;
        }

        if (!loginResult.isSeccuss()) {
            showToast(loginResult.getErrorMsg());
            return;
        }

        activity.startActivity(new Intent(activity, ShareActivity.class));
    }

    @Override
    public void uploadCompletedTutorial(String contentId, String contentName, boolean success) {
        // Each plugin is null-checked except eventPlugin, which the constructor always creates;
        // before initSdk, only eventPlugin receives the event.
        if (facebookPlugin != null) {
            facebookPlugin.uploadCompletedTutorial(contentId, contentName, success);
        }

        if (googlePlugin != null) {
            googlePlugin.reportCompletedTutorial(contentId, contentName, success);
        }

        eventPlugin.reportCompletedTutorial();

        if (analyticsPlugin != null) {
            analyticsPlugin.reportCompletedTutorial(contentId, contentName, success);
        }
    }

    @Override
    public void uploadAchievedLevel(String level) {
        if (facebookPlugin != null) {
            facebookPlugin.uploadAchievedLevel(level);
        }

        if (googlePlugin != null) {
            googlePlugin.reportAchievedLevel(level);
        }

        eventPlugin.reportAchievedLevel(level);
        if (analyticsPlugin != null) {
            analyticsPlugin.reportAchievedLevel(level);
        }
    }

    @Override
    public void uploadSpentCredits(String itemId, String itemName, String itemType,
            double credits) {
        if (facebookPlugin != null) {
            facebookPlugin.uploadSpentCredits(itemId, itemName, itemType, credits);
        }

        if (googlePlugin != null) {
            googlePlugin.reportSpentCredits(itemId, itemName, itemType, credits);
        }

        eventPlugin.reportSpentCredits(itemId, itemName, itemType, credits);

        if (analyticsPlugin != null) {
            analyticsPlugin.reportSpentCredits(itemId, itemName, itemType, credits);
        }
    }

    @Override
    public void uploadUnlockedAchievement(String id) {
        if (facebookPlugin != null) {
            facebookPlugin.uploadUnlockedAchievement(id);
        }

        if (googlePlugin != null) {
            googlePlugin.reportUnlockedAchievement(id);
        }

        eventPlugin.reportUnlockedAchievement(id);

        if (analyticsPlugin != null) {
            analyticsPlugin.reportUnlockedAchievement(id);
        }
    }

    @Override
    public void uploadViewedContent(String id, String name, String contentType, PayParams.Currency currency, double price) {
        if (facebookPlugin != null) {
            facebookPlugin.uploadViewedContent(id, name, contentType, currency, price);
        }

        if (googlePlugin != null) {
            googlePlugin.reportViewedContent(id, name, contentType, currency, price);
        }

        eventPlugin.reportViewedContent(id, name, contentType, currency, price);
        if (analyticsPlugin != null) {
            analyticsPlugin.reportViewedContent(id, name, contentType, currency, price);
        }
    }

    @Override
    public void uploadPassNum(int num) {
        if (facebookPlugin != null) {
            facebookPlugin.uploadPassNum(num);
        }

        if (googlePlugin != null) {
            googlePlugin.reportPassNum(num);
        }
        eventPlugin.reportPassNum(num);
        if (analyticsPlugin != null) {
            analyticsPlugin.reportPassNum(num);
        }
    }

    @Override
    public void uploadRole() {
        if (analyticsPlugin != null) {
            analyticsPlugin.reportRole();
        }
    }

    @Override
    public void showCafeUI(Activity activity) {
        // cafePlugin exists from construction, but cafePlugin.init runs only after a successful
        // server init in startInit.
        cafePlugin.showSdkUI(activity);
    }

    //===================================================================================================
    // 实现类

    public LoginResult updateLoginResult(LoginResult newLoginResult) {
        // A clone is stored, so the caller's later changes to its own object do not affect SDK
        // state. Null keeps and returns the current result.
        loginResult = newLoginResult == null ? loginResult : newLoginResult.clone();
        return loginResult;
    }

    public int getGoogleInappPayVersion() {
        return googleInappPayVersion;
    }

    public String getGoogleClientId() {
        // Returns a trimmed id, or "" for a null or blank one; for example, " abc " yields "abc".
        // The field itself is left untrimmed.
        return googleClientId == null || googleClientId.trim().isEmpty() ? ""
                : googleClientId.trim();
    }

    public String getDistChannel() {
        // A null or blank channel falls back to "gat", and that fallback is written back to the
        // field.
        distChannel =
                distChannel == null || distChannel.trim().isEmpty() ? "gat"
                        : distChannel;
        return distChannel;
    }

    public void handleExit(Activity activity, ExitResult exitResult) {
        // The exit screen is finished first in every case. Without an exitListener, the method
        // returns there and does not end the app, even on a successful exit.
        activity.finish();
        if (exitListener == null) {
            return;
        }

        exitListener.onExitCallBack(exitResult);
        if (exitResult.isSeccuss()) {
            // 结束所有已存在的Activity
            LogHelper.i(tag, "exitApp");
            // Removing index 0 until the list is empty finishes the tracked activities in creation
            // order. When onActivityDestroyed later fires for them, its contains check finds
            // nothing to remove.
            while (activityStack.size() > 0) {
                Activity openActivity = activityStack.remove(0);
                if (openActivity != null && !openActivity.isFinishing()) {
                    LogHelper.e("exitApp", openActivity.getComponentName().getShortClassName());
                    openActivity.finish();
                }
            }

            // The callbacks are unregistered only when init succeeded and application was set,
            // which holds after any initSdk call that reached the setup stage.
            if (initResult.isSeccuss() && application != null) {
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }

            // 退出JVM(java虚拟机),释放所占内存资源,0表示正常退出(非0的都为异常退出)
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    public void handleLogin(Activity activity) {
        // A failed login leaves the login screen open for another attempt.
        if (loginResult.isSeccuss()) {
            activity.finish();
        }
        if (loginListener == null) {
            return;
        }
        // The listener receives a clone, so changes it makes do not reach the stored loginResult.
        loginListener.onLoginCallBack(loginResult.clone());
    }

    public void handleLogout(Activity activity, LogoutResult logoutResult) {
        activity.finish();
        // A failed logout leaves loginResult unchanged; a successful one keeps the stored result
        // but sets its status to LOGOUT.
        if (logoutResult.isSeccuss()) {
            loginResult.setStatus(LoginResult.Status.LOGOUT);
        }
        if (logoutListener == null) {
            return;
        }
        logoutListener.onLogoutCallBack(logoutResult);
    }

    public void onPayResult(PayResult payResult) {
        // One-shot delivery: clearing the listener after use means a duplicate result for the same
        // payment is dropped.
        if (payListener == null) {
            return;
        }
        payListener.onPayCallBack(payResult);
        payListener = null;
    }

    /**
     * @param finishPay 结束 支付界面
     */
    public void finishPayResult(Activity activity, PayResult payResult, boolean finishPay) {
        // Same one-shot delivery as onPayResult, with the option of closing the pay screen first;
        // the screen is closed even when no listener is waiting.
        if (finishPay) {
            activity.finish();
        }
        if (payListener == null) {
            return;
        }
        payListener.onPayCallBack(payResult);
        payListener = null;
    }

    public void trackLogin() {
        if (facebookPlugin != null) {
            facebookPlugin.uploadLogin();
        }

        if (googlePlugin != null) {
            googlePlugin.reportLogin();
        }

        eventPlugin.reportLogin();

        if (analyticsPlugin != null) {
            analyticsPlugin.reportLogin();
        }
    }

    public void trackNormalRegister() {
        if (facebookPlugin != null) {
            facebookPlugin.uploadNormalRegister();
        }

        if (googlePlugin != null) {
            googlePlugin.reportNormalRegister();
        }

        eventPlugin.reportNormalRegister();

        if (analyticsPlugin != null) {
            analyticsPlugin.reportNormalRegister();
        }
    }

    public void trackOneKeyRegister() {
        if (facebookPlugin != null) {
            facebookPlugin.uploadOneKeyRegister();
        }

        if (googlePlugin != null) {
            googlePlugin.reportOneKeyRegister();
        }

        eventPlugin.reportOneKeyRegister();

        if (analyticsPlugin != null) {
            analyticsPlugin.reportOneKeyRegister();
        }
    }

    public void trackInvite() {
        if (facebookPlugin != null) {
            facebookPlugin.uploadInvite();
        }

        if (googlePlugin != null) {
            googlePlugin.reportInvite();
        }

        eventPlugin.reportInvite();

        if (analyticsPlugin != null) {
            analyticsPlugin.reportInvite();
        }
    }

    public void trackShare() {
        if (facebookPlugin != null) {
            facebookPlugin.uploadShare();
        }

        if (googlePlugin != null) {
            googlePlugin.reportShare();
        }
        eventPlugin.reportShare();
        if (analyticsPlugin != null) {
            analyticsPlugin.reportShare();
        }
    }

    public void trackOrder(PayParams.Currency currency, double amount) {
        // Order events go to all four plugins, while the revenue methods below each reach a single
        // plugin, so callers choose which destinations record a purchase.
        if (facebookPlugin != null) {
            facebookPlugin.uploadOrder(currency, amount);
        }
        if (googlePlugin != null) {
            googlePlugin.reportOrder(currency, amount);
        }

        eventPlugin.reportOrder(currency, amount);
        if (analyticsPlugin != null) {
            analyticsPlugin.reportOrder(currency, amount);
        }
    }

    public void trackGoogleRevenue(double amount, PayParams.Currency currency) {
        if (googlePlugin != null) {
            googlePlugin.reportPurchase(amount, currency);
        }
    }

    public void trackFacebookRevenue(double amount, PayParams.Currency currency) {
        if (facebookPlugin != null) {
            facebookPlugin.uploadPurchase(amount, currency);
        }
    }

    public void trackAnalyticsRevenue(double amount, PayParams.Currency currency) {
        if (analyticsPlugin != null) {
            analyticsPlugin.reportPurchase(amount, currency);
        }
    }

    public void trackEventThirdPartyRevenue(double amount, PayParams.Currency currency) {
        eventPlugin.reportThirdPartyPurchase(amount, currency);
    }

    public void trackEventGoogleRevenue(double amount, PayParams.Currency currency) {
        eventPlugin.reportGooglePurchase(amount, currency);
    }

    public String getAndroidId() {
        return androidId;
    }

    public void uploadDeeplink() {
        // Requires a logged-in user because the report carries the login token with the game id,
        // the stored deeplink (the "" default until a link arrives) and the android id.
        if (!ShunbDySdk.getInstance().isLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("game_id", initResult.getAppId());
        params.put("token", loginResult.getToken());
        params.put("deeplink", deeplink);
        params.put("deviceid", getAndroidId());

        businessClient.reportFacebookAdtrace(params, new ResponseCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult emptyResult) {
                emptyResult.isSuccess();
            }
        });
    }

    public void flushFacebook() {
        if (facebookPlugin != null) {
            // The facebook plugin's logOut is called, and only once the plugin exists after
            // initSdk.
            facebookPlugin.logOut();
        }
    }

    public FacebookSdkPlugin getFacebookPlugin() {
        return facebookPlugin;
    }

    public GoogleSdk2Proxy getGooglePlugin() {
        return googlePlugin;
    }

    public void openCafe(Activity activity) {
        cafePlugin.showSdkUI(activity);
    }

    public void restorePurchases(final Activity activity, final GooglePayProxy googlePayProxy) {
        //谷歌支付回执
        for (Map<String, String> purchase : dataStore.getPurchases()) {
            String key = ParamSigner.sign(purchase);
            if (!processedPurchases.containsKey(key)) {
                PurchaseTask purchaseTask = new PurchaseTask(this.application, purchase);
                purchaseTask.setOnFinishListener(new PurchaseTask.PurchaseTaskCallback() {
                    @Override
                    public void onFinished(PurchaseTask purchaseTask) {
                        processedPurchases.remove(purchaseTask.buildQuery());
                    }
                });
                // The entry is added before run(). If the task finishes inside run(), its finish
                // listener then runs after the entry exists, rather than before it is added.
                processedPurchases.put(key, purchaseTask);
                purchaseTask.run();
            }
        }

        //重新取回在此时期谷歌支付回执
        if (googlePayProxy != null) {
            // The second pass asks googlePayProxy for in-app purchases. It shares
            // processedPurchases with the loop above, so a receipt found in both the store and
            // this list starts only one task.
            googlePayProxy.reportPurchases(GoogleItemType.ITEM_TYPE_INAPP,
                    new PurchaseCallback() {
                        @Override
                        public void onResult(String itemType,
                                List<Map<String, String>> purchases) {
                            // An empty list does nothing beyond the callback; otherwise each new
                            // receipt follows the same sign, record and run steps as the stored
                            // receipts.
                            if (purchases.size() > 0) {
                                LogHelper.e("onGetPurchase", "" + purchases.size());
                                for (Map<String, String> purchase : purchases) {
                                    String key = ParamSigner.sign(purchase);
                                    if (!processedPurchases.containsKey(key)) {
                                        PurchaseTask purchaseTask = new PurchaseTask(
                                                application, purchase);
                                        purchaseTask.setOnFinishListener(
                                                new PurchaseTask.PurchaseTaskCallback() {
                                                    @Override
                                                    public void onFinished(
                                                            PurchaseTask purchaseTask) {
                                                        processedPurchases
                                                                .remove(purchaseTask
                                                                        .buildQuery());
                                                    }
                                                });
                                        processedPurchases.put(key, purchaseTask);
                                        purchaseTask.run();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    // -------private method

    private void startInit(final Activity activity, final InitParams params,
            final ShunbDySdkListener.InitListener initListener) {
        // cpId and appId are copied into initResult before the request, so initResult.getAppId()
        // already works in the deeplink callbacks and in uploadDeeplink.
        initResult.setCpId(params.getCpId()).setAppId(params.getAppId());

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getResources()
                .getString(resourceHelper.getResourceId("shunbdy_sdk_tips_initing")));
        // A non-cancelable dialog keeps the user on this screen until the server answers and the
        // callback dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // While the status is ING, the UI entry points only toast the status description.
        initResult.setStatus(InitResult.Status.ING);
        // The server expects the keys "cpid" and "cpgameid" for the two ids.
        Map<String, String> initParamMap = new HashMap<>();
        initParamMap.put("cpid", params.getCpId());
        initParamMap.put("cpgameid", params.getAppId());

        businessClient.initSdk(initParamMap, new ResponseCallback<InitResult2>() {
            @Override
            public void onResult(InitResult2 aResult) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                LogHelper.e("", aResult.toString());
                LogHelper.e("", aResult.getConfig().toString());
                // The server's message is copied on success as well as on failure, so getErrorMsg
                // reflects the latest response.
                initResult.setErrorMsg(aResult.getErrorMsg());
                if (aResult.isSuccess()) {
                    initResult.setStatus(InitResult.Status.SECCUSS);

                    // Server values replace the field defaults of googleInappPayVersion 3,
                    // googleClientId "" and distChannel "gat" only when init succeeds.
                    googleInappPayVersion = aResult.getGoogleInappPayVersion();
                    googleClientId = aResult.getGoogleClientId();
                    distChannel = aResult.getDist();

                    // The broadcast carries the server's float-view visibility flag under
                    // "floatViewShow" to whatever receiver listens for this action.
                    Intent intent = new Intent("com.talvavia.dysdk.ACTION_VIEW_FLOAT_REMOVE");
                    intent.putExtra("floatViewShow", aResult.isFloatViewShown());
                    application.sendBroadcast(intent);

                    // The server configs are copied into eventPlugin's event data before create(),
                    // so the plugin starts with them.
                    eventPlugin.getEventData().copyFrom(aResult.getConfigs());
                    eventPlugin.create(application);
                    cafePlugin.init(activity, aResult.getCafeClientId(), aResult.getCafeClientSecret(), aResult.getCafeId());
                    // analyticsPlugin is given the dev key from the server before startApp is
                    // called.
                    analyticsPlugin.init(application, aResult.getAppsFlyerDevKey());
                    analyticsPlugin.startApp();
                } else {
                    initResult.setFail();
                }
                if (initListener != null) {
                    // 防止外部修改
                    initListener.onInitCallBack(initResult.copy());
                }
            }
        });
    }

    private void installExceptionHandler() {
        // With no existing default handler, uncaught exceptions are only printed and logged.
        // Otherwise the new handler logs and then passes the same thread and throwable to the
        // previous one. Each call wraps whatever handler is current at that moment.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable ex) {
                    if (ex != null) {
                        ex.printStackTrace();
                    }
                    // ex is checked for null before use, so the log line still gets written when
                    // no throwable is passed.
                    LogHelper.i(tag, ex == null ? "ex is null " : ex.toString());
                }
            });
        } else {
            final Thread.UncaughtExceptionHandler preHandler =
                    Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable ex) {
                    if (ex != null) {
                        ex.printStackTrace();
                    }
                    LogHelper.i(tag, ex == null ? "ex is null " : ex.toString());
                    preHandler.uncaughtException(t, ex);
                }
            });
        }
    }

    /**
     * facebook点击广告跳转连接
     */
    private void fetchDeferredDeeplink(final Activity activity) {
        // Install reporting does not depend on login: every callback result is reported, including
        // a null link. A non-null link is also stored and passed to uploadDeeplink, which sends it
        // only if the user is logged in.
        facebookPlugin.fetchDeferredAppLinkData(activity, new CallBack() {
            @Override
            public void fetchDeferredAppLinkData_callBack(String aDeeplink) {

                final Map<String, String> params = new HashMap<>();
                params.put("game_id", initResult.getAppId());
                params.put("deeplink", aDeeplink);
                params.put("deviceid", getAndroidId());

                businessClient.reportFacebookInstall(params, new ResponseCallback<EmptyResult>() {
                    @Override
                    public void onResult(EmptyResult emptyResult) {
                        LogHelper.e("uploadFBLinkInstall", emptyResult.toString());
                        emptyResult.isSuccess();
                    }
                });
                // A null link has already been reported as an install above; it does not overwrite
                // the stored deeplink.
                if (aDeeplink == null) {
                    return;
                }
                deeplink = aDeeplink;
                ShunbDySdkImpl.this.uploadDeeplink();
            }
        });
    }

    private void showToast(String toast) {
        // Before initSdk sets application, toasts are silently dropped, so gate messages in the UI
        // entry points show nothing until init has started.
        if (application == null) {
            return;
        }
        Toast.makeText(application, toast, Toast.LENGTH_SHORT).show();
    }

    private static void checkMainThread() {
        // Every public UI and init entry point starts with this check, so calling one from a
        // background thread throws instead of touching views.
        if (!isMainThread()) {
            throw new RuntimeException("该方法只能在主线程调用");
        }
    }

    private static boolean isMainThread() {
        // The current thread is the main thread exactly when it is the thread of the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private void fetchAdvertId(Context context) {
        // The advertising id arrives through a callback and is stored in googleAdvertId, which
        // stays "" until then.
        if (googlePlugin != null) {
            googlePlugin.fetchAdvertId(context, new com.talvavia.dysdk.plugins.google.CallBack() {
                @Override
                public void onGetAdvertId(String advertId) {
                    googleAdvertId = advertId;
                    LogHelper.e(tag, "google_advert_id====>>" + googleAdvertId);
                }
            });
        }
    }

    // private property
    private final String tag = ShunbDySdkImpl.class.getSimpleName();
    /**
     * Set by initSdk; it stays null before that, which is why showToast and handleExit check it.
     */
    private Application application;
    /**
     * Server-provided settings whose defaults stay in effect until startInit receives a successful
     * response.
     */
    private int googleInappPayVersion = 3;
    private String googleClientId = "";
    private String deeplink = "";
    private String distChannel = "gat";
    private String googleAdvertId = "";

    // 支付订单
    private final Map<String, PurchaseTask> processedPurchases = new HashMap<>();
    private ShunbDySdkListener.LoginListener loginListener;
    private ShunbDySdkListener.PayListener payListener;
    private ShunbDySdkListener.LogoutListener logoutListener;
    private ShunbDySdkListener.ExitListener exitListener;
    private ResourceHelper resourceHelper;
    private FloatView2 floatView;
    private FacebookSdkPlugin facebookPlugin;
    private GoogleSdk2Proxy googlePlugin;
    private AppsFlyerPlugin analyticsPlugin;
    private BusinessService businessClient;
    private LoadingDialog loadingDialog;
    private FloatPositionStore dataStore;
    private String androidId;
    /**
     * Registered on the Application in initSdk. These callbacks keep activityStack in step with
     * created and destroyed activities for handleExit, and they drive eventPlugin resume and pause
     * for every resumed or paused activity.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    // The contains check keeps an activity from being listed twice.
                    if (activityStack.contains(activity) == false) {
                        activityStack.add(activity);
                    }
                    LogHelper.e(tag, "onActivityCreated======" + activity.getComponentName()
                            .getShortClassName());
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    LogHelper.e(tag,
                            "onActivityStarted======" + activity.getComponentName()
                                    .getShortClassName());
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    LogHelper.e(tag,
                            "onActivityResumed======" + activity.getComponentName()
                                    .getShortClassName());
                    eventPlugin.resume();
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    LogHelper.e(tag,
                            "onActivityPaused======" + activity.getComponentName()
                                    .getShortClassName());
                    eventPlugin.pause();
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    LogHelper.e(tag,
                            "onActivityStopped======" + activity.getComponentName()
                                    .getShortClassName());
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    LogHelper.e(tag,
                            "onActivitySaveInstanceState======" + activity.getComponentName()
                                    .getShortClassName());
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    LogHelper.e(tag,
                            "onActivityDestroyed======" + activity.getComponentName()
                                    .getShortClassName());
                    // Activities already removed by handleExit's drain are skipped here.
                    if (activityStack.contains(activity)) {
                        activityStack.remove(activity);
                    }
                }
            };
    /**
     * Creation order is preserved, so handleExit finishes the oldest tracked activity first.
     */
    private List<Activity> activityStack = new ArrayList<>();

    /**
     * Starts as UNINIT through the constructor and is moved to ING, SECCUSS or fail only by
     * initSdk and startInit.
     */
    private InitResult initResult = new InitResult();
    private LoginResult loginResult;
    private Handler mainHandler;
    private AdjustPlugin eventPlugin;
    private CafeSdkPlugin cafePlugin;


    /**
     * Runs once, through the holder class. It gives initResult and loginResult their starting
     * states and creates eventPlugin and cafePlugin, so those two exist before initSdk, unlike the
     * other plugins.
     */
    private ShunbDySdkImpl() {
        initResult.setStatus(InitResult.Status.UNINIT);
        // A fresh failed LoginResult with the "not logged in" message makes isLogin false and
        // gives pay and the other gates a message to show.
        loginResult = new LoginResult();
        loginResult.setFail();
        loginResult.setErrorMsg("未登录");

        mainHandler = new Handler(Looper.getMainLooper());

        eventPlugin = new AdjustPlugin();
        cafePlugin = new CafeSdkPlugin();

    }
}
