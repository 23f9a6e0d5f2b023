/*
 * Gives the rest of the SDK one process-wide BusinessService for all server calls. getInstance
 * lazily creates a single BusinessApi, which builds a BusinessApiImpl from the given context. It
 * forwards every interface method to that implementation unchanged and returns the OkHttp Call,
 * which callers can cancel. Results arrive through the ResponseCallback passed with each request.
 * The implementation is built from the context of the first getInstance call; later calls return
 * the same instance and ignore their argument.
 */
package com.talvavia.dysdk.business;

import android.content.Context;

import com.talvavia.dysdk.business.annotation.NotNull;
import com.talvavia.dysdk.business.model.AccountCredentials;
import com.talvavia.dysdk.business.model.BytesResponse;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GiftItemList;
import com.talvavia.dysdk.business.model.GiftPackageList;
import com.talvavia.dysdk.business.model.GooglePayParams;
import com.talvavia.dysdk.business.model.InitResult2;
import com.talvavia.dysdk.business.model.LoginResult2;
import com.talvavia.dysdk.business.model.OnestorePayParams;
import com.talvavia.dysdk.business.model.UserIdResult;

import java.util.Map;

import okhttp3.Call;

/**
 * 业务API服务类
 */
public final class BusinessApi implements BusinessService {

    // 私有方法防止外部初始化
    private BusinessApi() {}

    /**
     * volatile lets the unlocked first check in getInstance see the instance only after it is
     * fully built.
     */
    private static volatile BusinessService INSTANCE;

    // 委托类
    private BusinessApiImpl impl;

    /**
     * BusinessApiImpl throws NullPointerException on a null context, so a null context on the
     * first getInstance call propagates out and leaves INSTANCE null.
     */
    private BusinessApi(Context context) {
        impl = new BusinessApiImpl(context);
    }

    /**
     * 获取BusinessApi单例，首次调用时创建
     * @param context 上下文
     * @return 实例
     */
    public static BusinessService getInstance(Context context) {
        // Fast path without locking once the instance exists; the context argument is ignored
        // here.
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (BusinessApi.class) {
            // Checked again under the lock because two threads can both pass the first check;
            // without this, a second BusinessApi would replace the first.
            if (INSTANCE == null) {
                INSTANCE = new BusinessApi(context);
            }
        }
        return INSTANCE;
    }

    /**
     * Every override from here on passes params and callback straight to impl. Defaults such as
     * os, gameid or token are added inside BusinessApiImpl, not here.
     */
    @Override
    public Call initSdk(@NotNull Map<String, String> params, ResponseCallback<InitResult2> callback) {
        return impl.initSdk(params, callback);
    }

    @Override
    public Call forceAppPay(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.forceAppPay(params, callback);
    }

    @Override
    public Call getGooglePayParams(@NotNull Map<String, String> params, ResponseCallback<GooglePayParams> callback) {
        return impl.getGooglePayParams(params, callback);
    }

    @Override
    public Call reportGooglePaySuccess(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.reportGooglePaySuccess(params, callback);
    }

    @Override
    public Call saveGoogleBuyIntent(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.saveGoogleBuyIntent(params, callback);
    }

    @Override
    public Call getOneStorePayParams(Map<String, String> params, ResponseCallback<OnestorePayParams> callback) {
        return impl.getOneStorePayParams(params, callback);
    }

    @Override
    public Call reportOneStorePaySuccess(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.reportOneStorePaySuccess(params, callback);
    }

    @Override
    public Call register(@NotNull Map<String, String> params, ResponseCallback<AccountCredentials> callback) {
        return impl.register(params, callback);
    }

    @Override
    public Call registerAccount(@NotNull Map<String, String> params, ResponseCallback<UserIdResult> callback) {
        return impl.registerAccount(params, callback);
    }

    @Override
    public Call getMobileCode(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.getMobileCode(params, callback);
    }

    @Override
    public Call login(@NotNull Map<String, String> params, ResponseCallback<LoginResult2> callback) {
        return impl.login(params, callback);
    }

    @Override
    public Call loginFacebook(@NotNull Map<String, String> params, ResponseCallback<LoginResult2> callback) {
        return impl.loginFacebook(params, callback);
    }

    @Override
    public Call getByOauthToken(Map<String, String> params, ResponseCallback<LoginResult2> callback) {
        return impl.getByOauthToken(params, callback);
    }

    @Override
    public Call loginGoogle(@NotNull Map<String, String> params, ResponseCallback<LoginResult2> callback) {
        return impl.loginGoogle(params, callback);
    }

    @Override
    public Call resetPassword(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.resetPassword(params, callback);
    }

    @Override
    public Call fetchGift(@NotNull Map<String, String> params, ResponseCallback<GiftPackageList> callback) {
        return impl.fetchGift(params, callback);
    }

    @Override
    public Call fetchGiftList(@NotNull Map<String, String> params, ResponseCallback<GiftItemList> callback) {
        return impl.fetchGiftList(params, callback);
    }

    @Override
    public Call fetchGiftPositive(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.fetchGiftPositive(params, callback);
    }

    @Override
    public Call reportFacebookAdtrace(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.reportFacebookAdtrace(params, callback);
    }

    @Override
    public Call reportFacebookInstall(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.reportFacebookInstall(params, callback);
    }

    /**
     * Unlike the other methods, this one takes a full URL instead of a parameter map, and the
     * response comes back as a BytesResponse.
     */
    @Override
    public Call requestByUrl(String url, ResponseCallback<BytesResponse> callback) {
        return impl.requestByUrl(url, callback);
    }

}
