/*
 * Lists the pay channels, each pairing an implementation class name with a short lowercase name,
 * and records whether that class can be loaded. The constructor runs Class.forName once per
 * constant when the enum is first used, which also runs that class's static initializers. A
 * missing class is logged rather than thrown and leaves hasClass false, so callers can check
 * isHasClass before loading the class by name.
 */
package com.talvavia.dysdk.model;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.plugins.ReflectivePlugin;

/**
 * 充值方式
 * <p>
 * 以目前实现的充值渠道为准：GOOGLE，ONESTORE，CAFE
 * </p>
 */

public enum PayModelEnum {
    /**
     * GOOGLE Google内购<br>
     * 类名：<code>com.talvavia.dysdk.google.pay.PayHelper</code>
     */
    GOOGLE(
            "com.talvavia.dysdk.google.pay.PayHelper",
            "google"),

    /**
     * ONESTORE 内购<br>
     * 类名：<code>com.talvavia.dysdk.onestore.pay.PayHelper</code>
     */
    ONESTORE(
            "com.talvavia.dysdk.onestore.pay.PayHelper",
            "onestore"),

    /**
     * CAFE 内购<br>
     * 类名：<code>com.talvavia.dysdk.cafe.CafeSdk2</code>
     */
    CAFE(
            "com.talvavia.dysdk.cafe.CafeSdk2",
            "cafe");


    /**
     * className 对应的实现类名
     */
    private String className;

    /**
     * name 名称
     */
    private String name;

    /**
     * 对应的类是否存在
     */
    private boolean hasClass;

    PayModelEnum(String className, String name) {
        this.className = className;
        this.name = name;
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Logged under ReflectivePlugin's simple name as the tag.
            LogHelper.e(ReflectivePlugin.class.getSimpleName(), "NotFound " + className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception that is caught leaves clazz null, so hasClass is false.
        this.hasClass = (clazz != null) ? true : false;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Returns the lowercase label, such as "google", not the constant's built-in name() such as
     * "GOOGLE".
     */
    public String getName() {
        return name;
    }

    public boolean isHasClass() {
        return hasClass;
    }
}
