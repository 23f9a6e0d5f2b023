package com.talvavia.dysdk.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Layout resource name of an Activity, Dialog or view; ViewInjector.layoutName reads whichever
 * element is set (value, name or layout).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutInject {
    /**
     * All three default to empty so any one can be given alone, and an empty element counts as
     * unset.
     */
    String value() default "";

    String name() default "";

    String layout() default "";
}
