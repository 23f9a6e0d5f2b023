/*
 * Holds the SDK's shared string keys, directory paths, version labels and event names, plus one
 * mutable global flag, all as static members.
 */
package com.talvavia.dysdk;

public final class SdkConstants {
    public static final String baseDir = "shunbdy_sdk/";
    public static final String imageDir = baseDir + "images/";
    public static final String version = "2.18.1208";
    public static final String platform = "android";
    /**
     * Built by concatenation with no trailing slash, so it yields "shunbdy_sdk/sdk_v2.18.1208",
     * while imageDir yields "shunbdy_sdk/images/".
     */
    public static final String versionedDir = baseDir + "sdk_v" + version;

    public static final String fileName = "filex";
    public static final String prefix0 = "0_";
    public static final String prefix1 = "1_";
    /**
     * Joins prefix0 with "-1" to give the string "0_-1".
     */
    public static final String defaultCode = prefix0 + "-1";

    public static final String payParamsKey = "payParams";
    public static final String payWayIdKey = "payWayId";
    public static final String payTypeKey = "payType";

    public static final String apiBaseUrl = "https://api.sdk-service.example/";

    public static final int requestCode = 100001;

    // 广播名称
    public static final String viewFloatRemoveAction = "com.talvavia.dysdk.ACTION_VIEW_FLOAT_REMOVE";

    public static final String inappPurchaseDataKey = "inapp_purchase_data";
    public static final String inappDataSignatureKey = "inapp_data_signature";
    public static final String purchaseDataKey = "purchaseData";
    public static final String purchaseSignatureKey = "purchaseSignature";

    /**
     * Not final, so any code can change it, and every user of this class shares the one value; it
     * starts as false.
     */
    public static boolean sslErrorContinued = false;

    /**
     * Action names kept as plain strings, apart from the broadcast action above.
     */
    public static class EventNames
    {
        public static final String loginAction = "login";
        public static final String exitLoginAction = "exitLogin";
        public static final String floatViewShowAction = "floatViewShow";
    }
}
