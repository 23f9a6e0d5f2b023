/*
 * Reports game events to AppsFlyer through the shared AppsFlyerLib singleton. The constructor
 * keeps only the application context, and init registers the dev key together with the conversion
 * listener and starts tracking. Each upload method then builds a fresh HashMap of event values and
 * sends it under a fixed event name. Event names and value keys are literal strings here, so the
 * names on the AppsFlyer side must match them exactly. init should run once before any upload
 * method so the library is configured before events arrive.
 */
package com.talvavia.dysdk.appsflyer;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Appsflyer SDK 事件统计封装
 */
public final class AppsFlyerSdk2 {

    /**
     * Holds getApplicationContext() of the constructor's argument, so keeping this object alive
     * does not keep an Activity alive.
     */
    private Context context;


    // 禁止默认构造
    private AppsFlyerSdk2(){
    }

    /**
     * 构造函数
     * @param context 上下文，内部保存其ApplicationContext
     */
    public AppsFlyerSdk2(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        this.context = context.getApplicationContext();


    }

    /**
     * 初始化AppsFlyer SDK
     * @param devKey
     */
    public void init(Application application, String devKey){
        // devKey is the AppsFlyer developer key, and init must come before startTracking.
        // mAppsFlyerConversionListener is already set here because field initializers run before
        // any constructor body.
        AppsFlyerLib.getInstance().init(devKey, mAppsFlyerConversionListener, context);
        AppsFlyerLib.getInstance().startTracking(application);
    }

    /**
     * 上传登录
     */
    public void uploadLogin() {
        // An empty map is still passed, so the event carries only its name "sign_in".
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "sign_in", eventValue);
    }

    /**
     * 上传角色创建
     */
    public void uploadRole() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "create_character", eventValue);
    }

    /**
     * 上传虚拟货币消耗（商品id，商品名称，类型，数量）
     */
    public void uploadSpentCredits(String contentId, String content, String contentType, double price) {
        // Example: ("1001", "gem pack", "gem", 6.0) sends spent_credits with af_price boxed as the
        // Double 6.0, not as a string.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_content", content);
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_price", price);
        AppsFlyerLib.getInstance().trackEvent(context, "spent_credits", eventValue);
    }

    /**
     * 上传注册
     */
    private void uploadRegister(String type) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // regWay carries "normal" or "oneKey", so both registration flows share one register event
        // and are told apart by this value.
        eventValue.put("regWay", type);
        AppsFlyerLib.getInstance().trackEvent(context, "register", eventValue);
    }

    /**
     * 上传普通注册
     */
    public void uploadNormalRegister() {
        uploadRegister("normal");
    }
    /**
     * 上传一键注册
     */
    public void uploadOneKeyRegister() {
        uploadRegister("oneKey");
    }

    /**
     * 上传订单
     */
    public void uploadOrder(String currency, double price) {
        // The plugin hands the currency value first, then the amount.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_currency", currency);
        eventValue.put("af_price", price);
        AppsFlyerLib.getInstance().trackEvent(context, "order", eventValue);
    }

    /**
     * 上传支付
     */
    public void uploadPurchase(double fee, String currency) {
        // Unlike uploadOrder, the amount goes under af_revenue, the key AppsFlyer reads as
        // revenue, and the event name is payment.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", fee);
        eventValue.put("af_currency", currency);
        AppsFlyerLib.getInstance().trackEvent(context, "payment", eventValue);
    }

    /**
     * 上传分享
     */
    public void uploadShare() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "share", eventValue);
    }

    /**
     * 上传邀请
     */
    public void uploadInvite() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "invite", eventValue);
    }

    /**
     * 上传应用启动
     */
    public void startApp() {
        // Sent as a start_up event; this is a separate call from the startTracking done in init.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "start_up", eventValue);
    }

    /**
     * 广告创意查看
     */
    public void uploadViewedContent(String contentId, String content, String contentType, String currency, double price) {
        // Values in the facade's order: id, name, content type, currency, price.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_content", content);
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_currency", currency);
        eventValue.put("af_price", price);
        AppsFlyerLib.getInstance().trackEvent(context, "view_content", eventValue);
    }

    /**
     * 上传通过关卡数
     */
    public void uploadPassNum(int num) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // num is boxed to Integer, so the value is sent as a number.
        eventValue.put("af_pass_num", num);
        AppsFlyerLib.getInstance().trackEvent(context, "pass_num", eventValue);
    }

    /**
     * 完成教程
     */
    public void uploadCompletedTutorial(String content, String contentId, boolean success) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content", content);
        eventValue.put("af_content_id", contentId);
        // The boolean is sent as 1 or 0 rather than true or false; for example, success=false
        // gives af_success=0.
        eventValue.put("af_success", success ? 1 : 0);
        AppsFlyerLib.getInstance().trackEvent(context, "guide_complete", eventValue);
    }

    /**
     * 达到等级
     */
    public void uploadAchievedLevel(String level) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The level is sent as a string under af_level, with the event name upgrade.
        eventValue.put("af_level", level);
        AppsFlyerLib.getInstance().trackEvent(context, "upgrade", eventValue);
    }

    /**
     * 上传客户端解锁的成就
     */
    public void uploadUnlockedAchievement(String description) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_description", description);
        AppsFlyerLib.getInstance().trackEvent(context, "unlock_achievement", eventValue);
    }

    /**
     * AppsFlyer转换数据监听器
     */
    private AppsFlyerConversionListener mAppsFlyerConversionListener = new AppsFlyerConversionListener() {

        @Override
        public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            Map<String, String> props = new HashMap<>();
            if (conversionData != null) {
                for (Map.Entry<String, String> entry : conversionData.entrySet()) {
                    props.put(entry.getKey(), entry.getValue());
                }
            }
        }

        @Override
        public void onInstallConversionFailure(String errorMessage) {
            Map<String, String> props = new HashMap<>();
            props.put("reason", errorMessage);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> conversionData) {
            Map<String, String> props = new HashMap<>();
            if (conversionData != null) {
                for (Map.Entry<String, String> entry : conversionData.entrySet()) {
                    props.put(entry.getKey(), entry.getValue());
                }
            }

        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            Map<String, String> props = new HashMap<>();
            props.put("reason", errorMessage);
        }
    };
}
