/*
 * Forwards app lifecycle and game events to the Adjust SDK. onCreate builds one production
 * AdjustConfig with verbose logging and starts Adjust, and onResume and onPause pass the activity
 * lifecycle through. Each upload method wraps the given event token in a new AdjustEvent and
 * tracks it; the two purchase methods also attach revenue. The class keeps no state of its own, so
 * all shared state lives in the static Adjust API, and onCreate has to run before the other calls
 * for events to be sent.
 */
package com.talvavia.dysdk.adjust;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

/**
 * Adjust SDK 事件统计封装
 */

public final class AdjustSdk2 {

    // 无参构造
    public AdjustSdk2() {
    }

    /**
     * 初始化adjust
     *
     * @param context  上下文
     * @param apiToken Adjust平台上获取的应用token
     */
    public void onCreate(Context context, String apiToken) {
        // A null context fails fast here instead of inside AdjustConfig; apiToken is passed
        // through unchecked.
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        // The environment is hard-coded to production, so every build reports to the live
        // environment, and LogLevel.VERBOSE on the next line makes Adjust log in full detail.
        AdjustConfig config = new AdjustConfig(context, apiToken, AdjustConfig.ENVIRONMENT_PRODUCTION, true);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
    }

    /**
     * 对应Activity的onResume
     */
    public void onResume() {

        Adjust.onResume();
    }

    /**
     * 对应Activity的onPause
     */
    public void onPause() {
        Adjust.onPause();
    }

    /**
     * 上传登录-事件
     *
     * @param token Adjust平台上的事件token
     */
    public void uploadLogin(String token) {
        // The token is the event token defined on the Adjust dashboard, not a user or session
        // token, and no parameters are attached to the event.
        AdjustEvent eventLogin = new AdjustEvent(token);
        Adjust.trackEvent(eventLogin);
    }

    /**
     * Both register variants route here with the register event token from the init reply.
     */
    private void uploadRegister(String token) {
        AdjustEvent eventRegister = new AdjustEvent(token);
        Adjust.trackEvent(eventRegister);
    }

    /**
     * 上传注册-事件 普通 normal
     */
    public void uploadNormalRegister(String token) {  // normal 普通注册
        // Normal and one-key registration both end in the same uploadRegister path, so Adjust can
        // tell them apart only if the caller passes different tokens.
        uploadRegister(token);
    }

    /**
     * 上传注册-事件  一键 oneKey
     */
    public void uploadOneKeyRegister(String token) {  // oneKey 一键注册
        uploadRegister(token);
    }

    /**
     * 上传订单事件
     *
     * @param token Adjust平台上的事件token
     */
    public void uploadOrder(String token) {
        AdjustEvent eventOrder = new AdjustEvent(token);
        Adjust.trackEvent(eventOrder);
    }

    /**
     * 上传购买-事件
     *
     * @param token Adjust平台上的事件token
     */
    public void uploadPurchaseOfThirdParty(String token, double moneyAmount, String currency) {
        AdjustEvent eventPurchase = new AdjustEvent(token);
        // Revenue is attached as an amount plus a currency code, for example 4.99 with "USD".
        // uploadPurchaseOfGoogle below builds the identical event, so only the token distinguishes
        // the two.
        eventPurchase.setRevenue(moneyAmount, currency);
        Adjust.trackEvent(eventPurchase);
    }

    /**
     * 上传购买-事件
     *
     * @param token Adjust平台上的事件token
     */
    public void uploadPurchaseOfGoogle(String token, double moneyAmount, String currency) {
        AdjustEvent eventPurchase = new AdjustEvent(token);
        eventPurchase.setRevenue(moneyAmount, currency);
        Adjust.trackEvent(eventPurchase);
    }

    /**
     * 上传邀请-事件
     *
     * @param token Adjust平台上的事件token
     */
    public void uploadInvite(String token) {
        AdjustEvent eventInvite = new AdjustEvent(token);
        Adjust.trackEvent(eventInvite);
    }

    public void uploadSpentCredits(String contentId, String content, String contentType, double price) {}

    /**
     * 上传客户端解锁的成就
     */
    public void uploadUnlockedAchievement(String achieveName) {

    }

    public void uploadViewedContent(String contentId, String content, String contentType, String currency, double price) {

    }

    public void uploadPassNum(String token) {
        AdjustEvent eventAdvancingLevel = new AdjustEvent(token);
        Adjust.trackEvent(eventAdvancingLevel);
    }

    public void uploadShare() {

    }

    /**
     * 完成教程
     *
     * @param token Adjust平台上的事件token
     */
    public void uploadCompletedTutorial(String token) {
        AdjustEvent evenCompletedTutorial = new AdjustEvent(token);
        Adjust.trackEvent(evenCompletedTutorial);
    }

    /**
     * 达到等级
     *
     * @param token Adjust平台上的事件token
     */
    public void uploadAchievedLevel(String token) {
        AdjustEvent eventLevel = new AdjustEvent(token);
        Adjust.trackEvent(eventLevel);
    }
}
