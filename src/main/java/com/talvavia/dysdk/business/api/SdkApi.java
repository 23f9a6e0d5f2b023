package com.talvavia.dysdk.business.api;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.annotation.NotNull;
import com.talvavia.dysdk.business.annotation.RequestMapping;
import com.talvavia.dysdk.business.annotation.Url;
import com.talvavia.dysdk.business.model.BytesResponse;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GooglePayParams;
import com.talvavia.dysdk.business.model.InitResult2;
import com.talvavia.dysdk.business.model.OnestorePayParams;

import java.util.Map;

import okhttp3.Call;

/**
 * <p> sdk相关</p>
 */
public interface SdkApi {

    /**
     * <p> 请求 {@code url}, 结果不做处理</p>
     *
     * @param url      请求地址
     * @param callback 请求回调
     * @return 请求引用, 用以异步取消请求
     */
    @RequestMapping("")
    Call requestByUrl(@Url String url, ResponseCallback<BytesResponse> callback);

    /**
     * <p> 初始化请求</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("sdk/sdkinit")
    Call initSdk(@NotNull Map<String, String> queries, ResponseCallback<InitResult2> callback);

    /**
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("sdk/forceappay")
    Call forceAppPay(@NotNull Map<String, String> queries, ResponseCallback<EmptyResult> callback);

    /**
     * <p> 请求创建订单的参数.</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("payment/google/payparams")
    Call getGooglePayParams(@NotNull Map<String, String> queries, ResponseCallback<GooglePayParams> callback);

    /**
     * <p> 上报订单支付成功.</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("payment/google/successpay")
    Call reportGooglePaySuccess(@NotNull Map<String, String> queries, ResponseCallback<EmptyResult> callback);

    /**
     * <p> 记录发起购买.</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("payment/google/SaveBuyIntent")
    Call saveGoogleBuyIntent(@NotNull Map<String, String> queries, ResponseCallback<EmptyResult> callback);

    /**
     * <p> 请求创建订单的参数.</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("payment/onestore/payparams")
    Call getOneStorePayParams(@NotNull Map<String, String> queries, ResponseCallback<OnestorePayParams> callback);

    /**
     * <p> 上报订单支付成功.</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("payment/onestore/successpay")
    Call reportOneStorePaySuccess(@NotNull Map<String, String> queries, ResponseCallback<EmptyResult> callback);


    /**
     * <p> facebook事件上报</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("adtrace/facebook")
    Call reportFacebookAdtrace(@NotNull Map<String, String> queries, ResponseCallback<EmptyResult> callback);

    /**
     * <p> facebook安装事件上报</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("adtrace/facebook/install")
    Call reportFacebookInstall(@NotNull Map<String, String> queries, ResponseCallback<EmptyResult> callback);

}
