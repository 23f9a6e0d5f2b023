/*
 * Base for plugins that reach an optional implementation class by name: each constructor loads the
 * class named by getImplClassName, then builds an instance through createInstance. A missing class
 * or a failed construction leaves implClass or instance null instead of throwing, so subclasses
 * test isInstanceNull before each reflective call.
 */
package com.talvavia.dysdk.plugins;

import android.os.Looper;

import com.talvavia.dysdk.common.utils.LogHelper;

import java.lang.reflect.Constructor;

/**
 * @description 反射插件基类
 */
public abstract class ReflectivePlugin {

    protected Class implClass;  // 实现类
    protected Object instance;  // 实例

    public ReflectivePlugin() {
        // getImplClassName and createInstance run here, before subclass field initializers, so
        // overrides must not read subclass fields.
        this.implClass = loadClass(getImplClassName());
        createInstance();
    }

    public ReflectivePlugin(Object... conArgs) {
        this.implClass = loadClass(getImplClassName());
        createInstance(conArgs);
    }

    protected void createInstance(Object... conArgs) {
        if (this.implClass == null)
            return;

        try {
            // Takes the declared no-argument constructor, and setAccessible lets a private one be
            // used; any failure leaves instance null.
            final Constructor constructor = this.implClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *  判断是否为主线程
     * */
    protected boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public boolean isInstanceNull() {
        return instance == null;
    }

    public boolean isClassMissing() {
        return implClass == null;
    }

    protected void checkMainThread() {
        if (!isMainThread())
            throw new RuntimeException("该方法只能在主线程调用");
    }

    // 加载指定类
    private Class loadClass(String className) {
        try {
            // Returns null when the class is not on the classpath, and only that case is logged
            // with the class name.
            return Class.forName(className);
        } catch (ClassNotFoundException ce) {
            LogHelper.e(ReflectivePlugin.class.getSimpleName(), "NotFound " + className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
    * 获取SDK2接口实现类名称
    * */
    protected abstract String getImplClassName();
}
