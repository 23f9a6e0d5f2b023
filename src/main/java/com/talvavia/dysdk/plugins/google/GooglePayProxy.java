/*
 * Forwards Google payment calls to an implementation class that is looked up by name and driven
 * only through reflection. getImplClassName supplies the class name from PayModelEnum.GOOGLE, and
 * createInstance builds the object from the arguments (an Activity, then an int pay type). Each
 * public method returns early when no instance exists, then finds a public method of the instance
 * by exact name and parameter types and invokes it. Any failure is printed and swallowed, so
 * callers get no error; results can only come back through the callbacks they pass in.
 */
package com.talvavia.dysdk.plugins.google;

import android.app.Activity;
import android.content.Intent;

import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.common.callback.BillingCallback;
import com.talvavia.dysdk.common.callback.PurchaseCallback;
import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.plugins.ReflectivePlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * google Pay 内部实现代理类
 *
 */

public class GooglePayProxy extends ReflectivePlugin {
    
    /**
     * Private so the proxy cannot be built without the Activity and pay type the implementation
     * constructor needs.
     */
    private GooglePayProxy() {
    }

    public GooglePayProxy(Activity activity, int payType) {
        super(activity, payType);
    }

    @Override
    protected String getImplClassName() {
        return PayModelEnum.GOOGLE.getClassName();
    }

    @Override
    protected void createInstance(Object... args) {
        if (implClass != null) {
            try {
                // The implementation must declare a constructor taking exactly (Activity, int); a
                // missing constructor, a short args array or wrong argument types all throw inside
                // this try and leave instance unset.
                Constructor<?> constructor = implClass.getDeclaredConstructor(Activity.class, int.class);
                // The Integer is unboxed to int by reflection to match the int.class parameter.
                instance = constructor.newInstance((Activity) args[0], (Integer) args[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pay(String googleSku, GoogleItemType skuType, String otherPayInfo, BillingCallback callback) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // getMethod finds only public methods, so toPay must be public with exactly these four
            // parameter types.
            Method m = instance.getClass().getMethod("toPay", new Class[]{String.class, GoogleItemType.class, String.class, BillingCallback.class});
            m.setAccessible(true);
            // An exception thrown inside toPay arrives wrapped in an InvocationTargetException and
            // ends in the catch below, so the callback may never be called.
            m.invoke(instance, googleSku, skuType, otherPayInfo, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportPurchases(GoogleItemType type, PurchaseCallback callback) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The type argument comes first, then the callback, matching the lookup signature.
            Method m = instance.getClass().getMethod("uploadPurchases", new Class[]{GoogleItemType.class, PurchaseCallback.class});
            m.setAccessible(true);
            m.invoke(instance, type, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnectPayService() {
        if (isInstanceNull()) {
            return;
        }
        try {
            // Takes no arguments; calling it on a missing instance does nothing, because of the
            // early return.
            Method m = instance.getClass().getMethod("disPayServiceConnection");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The two ints and the Intent are passed through unchanged, in the order an Activity
            // receives them.
            Method m = instance.getClass().getMethod("onActivityResult", new Class[]{int.class, int.class, Intent.class});
            m.setAccessible(true);
            m.invoke(instance, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
