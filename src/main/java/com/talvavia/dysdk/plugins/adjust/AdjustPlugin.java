/*
 * Forwards lifecycle and analytics events to an implementation object loaded by class name,
 * calling its public methods reflectively by name and exact parameter types. Most reports send an
 * event ID read from the eventData configuration at call time, while a few forward caller-supplied
 * content fields, amounts or currency. Every method returns quietly when no instance exists, and
 * any reflection or target exception is printed and swallowed, so a missing method or mismatched
 * signature drops that event without any error reaching the caller. create hands the app token
 * from the same eventData to the implementation's onCreate.
 */
package com.talvavia.dysdk.plugins.adjust;

import android.content.Context;

import com.talvavia.dysdk.entity.AdjustConfigs;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.ReflectivePlugin;

import java.lang.reflect.Method;

/**
 * @description Adjust 插件
 */
public final class AdjustPlugin extends ReflectivePlugin {

    /**
     * One configuration object per plugin, returned by reference from getEventData; each report
     * reads its ID from it at the moment the report runs, so values must be in place before the
     * matching call.
     */
    private final AdjustConfigs eventData = new AdjustConfigs();

    public AdjustConfigs getEventData() {
        return eventData;
    }

    public void create(Context context) {
        if (isInstanceNull())
            return;

        try {
            // getMethod only matches public methods with exactly these parameter types; a mismatch
            // throws NoSuchMethodException, which the catch below prints, and the call is skipped.
            Method method = instance.getClass().getMethod("onCreate", Context.class,
                    String.class);
            method.setAccessible(true);
            // The app token is read here, so eventData must hold it before create is called.
            method.invoke(instance, context,eventData.getAppToken());
        } catch (Exception e) {
            // Exceptions thrown inside onCreate arrive wrapped in InvocationTargetException and
            // are printed here too, never rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 页面恢复时调用
     */
    public void resume() {
        if (isInstanceNull())
            return;

        try {
            // onResume and onPause are looked up with empty parameter lists, so the target must
            // declare public no-argument versions.
            Method method = instance.getClass().getMethod("onResume");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面暂停时调用
     */
    public void pause() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("onPause");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报登录事件接口
     */
    public void reportLogin() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadLogin", String.class);
            method.setAccessible(true);
            method.invoke(instance, eventData.getLoginId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报普通注册事件接口
     */
    public  void reportNormalRegister() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadNormalRegister", String.class);
            method.setAccessible(true);
            method.invoke(instance, eventData.getRegisterId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报一键注册事件接口
     */
    public void  reportOneKeyRegister() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadOneKeyRegister", String.class);
            method.setAccessible(true);
            // Normal and one-key registration both send getRegisterId; only the target method name
            // differs.
            method.invoke(instance, eventData.getRegisterId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报支付下单事件接口
     *
     * @param currency 货币种类
     * @param amount   货币数量
     */
    public  void  reportOrder(PayParams.Currency currency, double amount) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadOrder", String.class);
            method.setAccessible(true);
            method.invoke(instance, eventData.getPayPreviousId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报第三方充值回调事件接口
     *
     * @param currency 货币
     * @param amount   货币数量
     */
    public  void  reportThirdPartyPurchase(double amount, PayParams.Currency currency) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadPurchaseOfThirdParty", String.class,double.class,String.class);
            method.setAccessible(true);
            // Arguments go in the order ID, amount, currency, unlike this method's amount-first
            // parameters; a null currency throws at getValue and the catch drops the event.
            method.invoke(instance, eventData.getPayThirdPartyId(),amount,currency.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报GooglePlay回调事件接口
     *
     * @param currency 货币
     * @param amount   货币数量
     */
    public  void  reportGooglePurchase(double amount, PayParams.Currency currency) {
        if (isInstanceNull())
            return;

        try {
            // Same shape as the third-party report, but targets uploadPurchaseOfGoogle with the
            // Google purchase ID.
            Method method = instance.getClass().getMethod("uploadPurchaseOfGoogle", String.class,double.class,String.class);
            method.setAccessible(true);
            method.invoke(instance, eventData.getPayGoogleId(),amount,currency.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报邀请事件接口
     */
    public  void  reportInvite() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadInvite", String.class);
            method.setAccessible(true);
            method.invoke(instance, eventData.getInvitesId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报分享事件接口
     */
    public  void  reportShare() {
        if (isInstanceNull())
            return;

        try {
            // uploadShare is called with no arguments, so no ID from eventData is involved.
            Method method = instance.getClass().getMethod("uploadShare");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报 passNum 事件接口
     *
     * @param passNum 次数
     */
    public   void  reportPassNum(int passNum) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadPassNum", String.class);
            method.setAccessible(true);
            method.invoke(instance, eventData.getPassNumId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报完成指引接口
     */
    public    void  reportCompletedTutorial() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadCompletedTutorial", String.class);
            method.setAccessible(true);
            method.invoke(instance, eventData.getTutorialId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报角色等级事件接口
     *
     * @param levelName 等级
     */
    public     void reportAchievedLevel(String levelName) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadAchievedLevel", String.class);
            method.setAccessible(true);
            method.invoke(instance, eventData.getLevelUpId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 消耗品回调事件接口
     */
    public    void reportSpentCredits(String contentId, String content, String contentType, double price) {
        if (isInstanceNull())
            return;

        try {
            // Spent credits and unlocked achievement forward caller arguments directly and read
            // nothing from eventData; double.class matches only a primitive double parameter, and
            // the boxed price is unboxed on invoke.
            Method method = instance.getClass().getMethod("uploadSpentCredits", String.class,String.class,String.class,double.class);
            method.setAccessible(true);
            method.invoke(instance, contentId,content,contentType,price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报报解锁成就接口
     *
     * @param achieveName 成就名称
     */
    public    void  reportUnlockedAchievement(String achieveName) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadUnlockedAchievement", String.class);
            method.setAccessible(true);
            method.invoke(instance, achieveName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报查看商品事件接口
     */
    public    void  reportViewedContent(String contentId, String content, String contentType, PayParams.Currency currency, double price) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadViewedContent", String.class,String.class,String.class,String.class,double.class);
            method.setAccessible(true);
            // currency is a PayParams.Currency and is converted with getValue. A null currency drops
            // the event, as it does in the purchase reports.
            method.invoke(instance, contentId,content,contentType,currency.getValue(),price);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getImplClassName() {
        // Loaded with Class.forName by the base constructor; when this class is absent, every
        // method here returns without doing anything.
        return "com.talvavia.dysdk.adjust.AdjustSdk2";
    }
}
