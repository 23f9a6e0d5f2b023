/*
 * Forwards app start, role, tutorial, purchase and other analytics events to an implementation
 * object loaded by class name and built with a Context, calling its public methods reflectively by
 * name and exact parameter types. Unlike the Adjust plugin it holds no configuration: the dev key,
 * amounts, currency, levels and content fields all come from callers, and many reports call
 * no-argument target methods. Each method returns quietly when no instance exists, and any
 * reflection or target exception is printed and swallowed, so a signature mismatch drops the event
 * silently.
 */
package com.talvavia.dysdk.plugins.appsflyer;

import android.app.Application;
import android.content.Context;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.ReflectivePlugin;

import java.lang.reflect.Method;

/**
 * @description AppsFlyer 插件
 */
public final class AppsFlyerPlugin extends ReflectivePlugin {

    /**
     * This goes through the base no-argument constructor, which calls createInstance with an empty
     * array; reading conArgs[0] then throws, the catch prints it, and instance stays null, making
     * every report a no-op.
     */
    private AppsFlyerPlugin() {
    }


    /**
     * The context travels through the base constructor into createInstance as its first element.
     */
    public AppsFlyerPlugin(Context context) {
        super(context);
    }

    @Override
    protected void createInstance(Object... conArgs) {
        if (implClass == null)
            return;

        try {
            // No setAccessible call here, so the Context constructor must be accessible from this
            // class or newInstance throws and instance stays null; a null context is passed
            // through as is.
            this.instance = implClass.getDeclaredConstructor(Context.class).newInstance((Context) conArgs[0]);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.e("ppp","createRealObj ddd");
        }
    }


    /**
     * devKey comes straight from the caller; init is the only method here that passes an
     * Application.
     */
    public void init(Application application, String devKey) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("init", Application.class,
                    String.class);
            method.setAccessible(true);
            method.invoke(instance, application, devKey);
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
            // Login, registration, invite, share, startApp and role reports all call no-argument
            // target methods and carry no event ID.
            Method method = instance.getClass().getMethod("uploadLogin");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报普通注册事件接口
     */
    public void reportNormalRegister() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadNormalRegister");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报一键注册事件接口
     */
    public void reportOneKeyRegister() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadOneKeyRegister");
            method.setAccessible(true);
            method.invoke(instance);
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
    public void reportOrder(PayParams.Currency currency, double amount) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadOrder",String.class,double.class);
            method.setAccessible(true);
            // Currency goes first and then amount, matching this method's parameters; a null
            // currency throws at getValue and the event is dropped.
            method.invoke(instance,currency.getValue(),amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报充值事件接口
     *
     * @param currency 货币
     * @param amount   货币数量
     */
    public void reportPurchase(double amount, PayParams.Currency currency) {
        if (isInstanceNull())
            return;

        try {
            // Here amount comes before currency in both the parameters and the looked-up
            // signature; swapping the class literals would make getMethod fail and the purchase
            // would be skipped.
            Method method = instance.getClass().getMethod("uploadPurchase",double.class,String.class);
            method.setAccessible(true);
            method.invoke(instance,amount,currency.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报邀请事件接口
     */
    public void reportInvite() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadInvite");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报分享事件接口
     */
    public void reportShare() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadShare");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动
     */
    public void startApp() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("startApp");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报完成指引接口
     */
    public void reportCompletedTutorial(String content, String contentId, boolean success) {
        if (isInstanceNull())
            return;

        try {
            // boolean.class matches only a primitive boolean parameter; the Boolean boxed by
            // invoke's varargs is unboxed on the call.
            Method method = instance.getClass().getMethod("uploadCompletedTutorial",String.class,String.class,boolean.class);
            method.setAccessible(true);
            method.invoke(instance,content,contentId,success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报角色等级事件接口
     *
     * @param levelName 等级
     */
    public void reportAchievedLevel(String levelName) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadAchievedLevel",String.class);
            method.setAccessible(true);
            method.invoke(instance,levelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消耗品回调事件接口
     */
    public void reportSpentCredits(String contentId, String content, String contentType, double price) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadSpentCredits",String.class,String.class,String.class,double.class);
            method.setAccessible(true);
            method.invoke(instance,contentId,content,contentType,price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报报解锁成就接口
     *
     * @param achieveName 成就名称
     */
    public void reportUnlockedAchievement(String achieveName) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadUnlockedAchievement",String.class);
            method.setAccessible(true);
            method.invoke(instance,achieveName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报查看商品事件接口
     */
    public void reportViewedContent(String contentId, String content, String contentType, PayParams.Currency currency, double price) {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadViewedContent", String.class,String.class,String.class,String.class,double.class);
            method.setAccessible(true);
            method.invoke(instance,contentId,content,contentType,currency.getValue(),price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报 passNum 事件接口
     *
     * @param passNum 次数
     */
    public void reportPassNum(int passNum) {
        if (isInstanceNull())
            return;

        try {
            // passNum is forwarded as a boxed Integer and unboxed to match int.class, so the
            // target needs a primitive int parameter.
            Method method = instance.getClass().getMethod("uploadPassNum",int.class);
            method.setAccessible(true);
            method.invoke(instance,passNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报角色接口
     */
    public void reportRole() {
        if (isInstanceNull())
            return;

        try {
            Method method = instance.getClass().getMethod("uploadRole");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getImplClassName() {
        // Loaded with Class.forName during construction; when this class is absent, implClass is
        // null, createInstance returns early, and every report does nothing.
        return "com.talvavia.dysdk.appsflyer.AppsFlyerSdk2";
    }
}
