/*
 * Collects the server endpoints the SDK calls as string constants. Most are relative paths grouped
 * by area: SDK init and forced pay, Google and ONE store payment, BluePay orders, Facebook ad
 * tracing, user registration and login, and gift packages. The last four are full addresses for
 * the legal pages and the web-based logins, not relative paths.
 */
package com.talvavia.dysdk.business;

/**
 * All fields are public static final Strings set from literals, so they are compile-time constants
 * copied into the classes that read them. After a value changes, every such class must be
 * recompiled.
 */
public final class ApiPaths {
    // SDK应用初始化
    public final static String SDK_INIT = "sdk/sdkinit";
    // 强制应用支付
    public static final String FORCE_APP_PAY = "sdk/forceappay";


    // 请求应用内购入参
    public static final String GOOGLE_PAY_PARAMS = "payment/google/payparams";
    // 通知服务器应用内购成功
    public static final String GOOGLE_SUCCESS_PAY = "payment/google/successpay";
    // 保存Google下单返回的数据
    public static final String GOOGLE_SAVE_BUY_INTENT = "payment/google/SaveBuyIntent";

    // facebook广告
    public final static String FACEBOOK_ADTRACE = "adtrace/facebook";


    // facebook install
    public final static String FACEBOOK_INSTALL = "adtrace/facebook/install";

    // one store 支付参数
    public static final String ONESTORE_PAY_PARAMS = "payment/onestore/payparams";

    // one store 支付成功通知
    public static final String ONESTORE_SUCCESS_PAY = "payment/onestore/successpay";

    // BluePay下单
    public static final String BLUEPAY = "payment/bluepay";

    // 注册
    public final static String USER_REGISTER = "user/register";
    // 登录
    public final static String USER_LOGIN = "user/login";

    // Token登录
    public final static String USER_LOGIN_BY_TOKEN = "user/loginByToken";

    // facebook login
    public final static String FACEBOOK_LOGIN = "login/facebook";

    // 通过OAuth Token获取用户
    public final static String USER_GET_BY_OAUTH_TOKEN = "user/GetByOauthToken";


    // google login
    public final static String GOOGLE_LOGIN = "login/google";


    // 获取手机验证码
    public static final String USER_MOBILE_CODE = "user/getMobileCode";
    // 找回密码
    public static final String USER_BACK_PASSWORD = "user/backpassword";


    // 获取礼包
    public final static String GIFT = "gift";
    // 获取礼包获取记录
    public final static String GIFT_LIST = "gift/list";
    // 礼包 positive 接口
    public final static String GIFT_POSITIVE = "gift/positive";

    // 服务条款
    public static final String TERMS_URL = "https://api.gamesdk.example/webview/legal/terms";
    // 隐私政策
    public static final String PRIVACY_URL = "https://api.gamesdk.example/webview/legal/privacy";
    // Facebook登录地址
    public final static String FACEBOOK_LOGIN_WEBVIEW_URL = "https://api.gamesdk.example/login/facebook/webview";
    // NAVER登录地址
    public final static String NAVER_LOGIN_URL = "https://api.gamesdk.example/login/naver";
}
