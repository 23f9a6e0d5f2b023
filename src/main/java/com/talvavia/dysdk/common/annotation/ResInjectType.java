package com.talvavia.dysdk.common.annotation;

/**
 * Kind of resource a ViewInject field receives; value() is the Android resource type.
 */
public enum ResInjectType {
    /**
     * These strings must stay "id" and "string", because they name Android resource types.
     */
    VIEW("id"),
    STRING("string");

    private final String value;

    ResInjectType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
