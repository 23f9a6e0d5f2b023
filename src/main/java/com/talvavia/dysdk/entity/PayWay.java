/*
 * Lists the payment channels, each with a numeric id, a name, an icon resource name and a relative
 * URL path, all exposed only through getters. GOOGLE and ONESTORE have an empty url.
 */
package com.talvavia.dysdk.entity;

/**
 * @Description: 支付方式 - 枚举
 */
public enum PayWay {
    PAYPAL(0, "paypal", "shunbdy_sdk_paypal", "payment/paypal"),
    MYCARD(1, "macard", "shunbdy_sdk_macard", "payment/mycard"),
    ZGOLD(2, "zgold", "shunbdy_sdk_zgoldpay", "payment/mol"),
    GOOGLE(3, "google", "shunbdy_sdk_googlepay", ""),
    ONESTORE(4, "onstore", "shunbdy_sdk_onestore_pay", ""),


    /**
     * The lone semicolon ends the constant list, so a new channel goes before it, with a trailing
     * comma.
     */
    ;
    /**
     * Fields are assigned once here and have no setters.
     */
    PayWay(int id, String name, String iconResName, String url) {
        this.id = id;
        this.name = name;
        this.iconResName = iconResName;
        this.url = url;
    }

    private int id;

    private String name;

    private String iconResName;

    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconResName() {
        return iconResName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Prints all four attributes, e.g. GOOGLE shows url='' because its path is empty.
        return "PayWay{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", iconResName='" + iconResName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
