/*
 * Starts and controls a UI-based SDK held in an implementation object that is reached only through
 * reflection. The class name comes from PayModelEnum.CAFE. Each call first checks isInstanceNull,
 * then looks up a public method with the same name and exact parameter types, and invokes it. Any
 * exception is printed and swallowed, and the caller gets nothing or false.
 */
package com.talvavia.dysdk.plugins.cafe;

import android.app.Activity;

import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.plugins.ReflectivePlugin;

import java.lang.reflect.Method;

/**
 *   CafeSdk 插件（反射）
 */
public class CafeSdkPlugin extends ReflectivePlugin {
    @Override
    protected String getImplClassName() {
        // The methods below call getMethod on instance.getClass(), so the class named by
        // PayModelEnum.CAFE must declare each of them as public with matching parameter types.
        return PayModelEnum.CAFE.getClassName();
    }
    
    
    
    public void init(Activity context, String clientId, String clientSecret, int cafeId){
        // This check runs before the instance check, so a null Activity throws even when no
        // implementation is loaded. The other methods here pass their Activity through without
        // checking it.
        if (null == context){
            throw new NullPointerException("context is null");
        }
        if (isInstanceNull()){
            return;
        }
        try {
            // The lookup needs the exact signature (Activity, String, String, primitive int). A
            // target declared with Integer would not match, and the NoSuchMethodException would be
            // swallowed below.
            Method method = instance.getClass().getMethod("init",Activity.class,String.class,String.class,int.class);
            method.setAccessible(true);
            method.invoke(instance,context, clientId, clientSecret,cafeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showSdkUI(Activity context){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("showSdkUI",Activity.class);
            method.setAccessible(true);
            method.invoke(instance,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void stopSdkUI(Activity context){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("stopSdkUI",Activity.class);
            method.setAccessible(true);
            method.invoke(instance,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowSdkUI(Activity context){
        if (isInstanceNull()){
            return false;
        }
        try {
            Method method = instance.getClass().getMethod("isShowSdkUI",Activity.class);
            method.setAccessible(true);
            // If the target returns null, unboxing throws a NullPointerException inside the try,
            // so that case also ends in the false fallback.
            return (Boolean) method.invoke(instance,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
