package com.talvavia.dysdk.common;

/**
 * Play billing item types; getValue() is the string the billing service takes.
 */
public enum GoogleItemType {
    ITEM_TYPE_INAPP("inapp"),
    ITEM_TYPE_SUBS("subs");

    /**
     * Keep these strings unchanged, because the billing service matches them exactly.
     */
    private final String value;

    GoogleItemType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
