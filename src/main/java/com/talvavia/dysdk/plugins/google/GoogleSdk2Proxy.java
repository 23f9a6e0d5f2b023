/*
 * Relays login, registration, purchase, gameplay and sign-in events to the class
 * com.talvavia.dysdk.google.GoogleSdk2, which is reached only by reflection. createInstance builds
 * it from one Context argument. Each public method returns early if no instance exists, looks up a
 * public method on the instance by exact name and parameter types, and invokes it. Currency values
 * are turned into their String form before the call. Errors are printed and swallowed: void
 * methods just do nothing, and fetchIdToken falls back to an empty string.
 */
package com.talvavia.dysdk.plugins.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.ReflectivePlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Google SDK 反射代理，转发统计上报、登录等调用<br>
 */
public final class GoogleSdk2Proxy extends ReflectivePlugin {
    /**
     * Private so the proxy is always given the Context the implementation constructor needs.
     */
    private GoogleSdk2Proxy() {
    }

    public GoogleSdk2Proxy(Context context) {
        super(context);
    }

    @Override
    protected String getImplClassName() {
        // A fixed class name; if that class cannot be loaded, implClass stays null and every call
        // below returns early.
        return "com.talvavia.dysdk.google.GoogleSdk2";
    }

    @Override
    protected void createInstance(Object... args) {
        if (implClass != null) {
            try {
                // Needs a constructor taking exactly one Context; a short args array or a
                // non-Context argument also lands in the catch.
                Constructor<?> constructor = implClass.getDeclaredConstructor(Context.class);
                instance = constructor.newInstance((Context) args[0]);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.e("ppp", "createRealObj ddd");
            }
        }
    }

    public void reportLogin() {
        if (isInstanceNull()) {
            return;
        }
        try {
            // Each no-argument report uses the same pattern: the lookup succeeds only if the
            // implementation has a public method with this exact name and no parameters.
            Method m = instance.getClass().getMethod("uploadLogin");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportNormalRegister() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method m = instance.getClass().getMethod("uploadNormalRegister");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportOneKeyRegister() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method m = instance.getClass().getMethod("uploadOneKeyRegister");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportOrder(PayParams.Currency currency, double totalPrice) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // Here the currency String comes first and the price second, the reverse of
            // uploadPurchase below; swapping them makes getMethod fail.
            Method m = instance.getClass().getMethod("uploadOrder", new Class[]{String.class, double.class});
            m.setAccessible(true);
            // A null currency throws a NullPointerException in getValue, which the catch swallows,
            // so nothing is reported.
            m.invoke(instance, currency.getValue(), totalPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportPurchase(double totalPrice, PayParams.Currency currency) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The price comes first and the currency second, for example (4.99,
            // currency.getValue()).
            Method m = instance.getClass().getMethod("uploadPurchase", new Class[]{double.class, String.class});
            m.setAccessible(true);
            m.invoke(instance, totalPrice, currency.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportInvite() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method m = instance.getClass().getMethod("uploadInvite");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportShare() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method m = instance.getClass().getMethod("uploadShare");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportCompletedTutorial(String content, String contentId, boolean success) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The boolean is unboxed to match boolean.class.
            Method m = instance.getClass().getMethod("uploadCompletedTutorial", new Class[]{String.class, String.class, boolean.class});
            m.setAccessible(true);
            m.invoke(instance, content, contentId, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportAchievedLevel(String level) {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method m = instance.getClass().getMethod("uploadAchievedLevel", String.class);
            m.setAccessible(true);
            m.invoke(instance, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportSpentCredits(String content, String contentId, String contentType, double quantity) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The quantity is a double, so a count such as 3 is passed as 3.0.
            Method m = instance.getClass().getMethod("uploadSpentCredits", new Class[]{String.class, String.class, String.class, double.class});
            m.setAccessible(true);
            m.invoke(instance, content, contentId, contentType, quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportUnlockedAchievement(String description) {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method m = instance.getClass().getMethod("uploadUnlockedAchievement", String.class);
            m.setAccessible(true);
            m.invoke(instance, description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The currency goes fourth, as a String, between the content id and the price.
     */
    public void reportViewedContent(String contentType, String content, String contentId, PayParams.Currency currency, double totalPrice) {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method m = instance.getClass().getMethod("uploadViewedContent", new Class[]{String.class, String.class, String.class, String.class, double.class});
            m.setAccessible(true);
            // As with the other currency reports, a null currency stops the call inside the try.
            m.invoke(instance, contentType, content, contentId, currency.getValue(), totalPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportPassNum(int num) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The int is boxed to Integer for invoke and unboxed again to match int.class.
            Method m = instance.getClass().getMethod("uploadPassNum", int.class);
            m.setAccessible(true);
            m.invoke(instance, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchAdvertId(Context context, CallBack callBack) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The implementation declares its second parameter as Object, so any CallBack value
            // matches the lookup; the implementation handles its type.
            Method m = instance.getClass().getMethod("getAdvertId", new Class[]{Context.class, Object.class});
            m.setAccessible(true);
            m.invoke(instance, context, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLogin(Activity context, int requestCode, String webClientId) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The requestCode given here is the code the sign-in result later comes back with, and
            // fetchIdToken reads the Intent from that result.
            Method m = instance.getClass().getMethod("showGoogleLogin", new Class[]{Activity.class, int.class, String.class});
            m.setAccessible(true);
            m.invoke(instance, context, requestCode, webClientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout(Activity context) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // Only the Activity is passed.
            Method m = instance.getClass().getMethod("logoutGoogle", new Class[]{Activity.class});
            m.setAccessible(true);
            m.invoke(instance, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when no instance exists or the call fails, so callers can test for
     * "" rather than catch errors.
     */
    public String fetchIdToken(Activity activity, Intent data) {
        if (isInstanceNull()) {
            return "";
        }
        try {
            Method m = instance.getClass().getMethod("getIdToken", new Class[]{Activity.class, Intent.class});
            m.setAccessible(true);
            // A null returned by getIdToken is passed back as null, not "", because the cast
            // accepts null.
            return (String) m.invoke(instance, activity, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
