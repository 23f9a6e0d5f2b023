package com.talvavia.dysdk.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Resource name (name, id or value) and kind (type) of an injected field; ViewInjector
 * reads them through resName and resType.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    String name() default "";

    String id() default "";

    String value() default "";

    /**
     * Without a type, the field is treated as a view and looked up under the id resource type.
     */
    ResInjectType type() default ResInjectType.VIEW;
}
