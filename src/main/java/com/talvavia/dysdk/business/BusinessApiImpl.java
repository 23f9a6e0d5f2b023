/*
 * Implements BusinessService by routing each call to one of three API objects, for gifts, SDK and
 * users, all built by a ServiceFactory from the same context. Most methods are plain
 * pass-throughs. The Facebook, Google and OAuth-token logins, forced pay and the gift calls first
 * add fields to the caller's params map, taken from the init or login result held by ShunbDySdk.
 * These calls therefore depend on the SDK flow order: an init result must exist before the logins,
 * and a login result before the gift calls, because both are dereferenced without a null check.
 */
package com.talvavia.dysdk.business;

import android.content.Context;

import com.talvavia.dysdk.ShunbDySdk;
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
import com.talvavia.dysdk.business.http.ServiceFactory;
import com.talvavia.dysdk.business.api.GiftApi;
import com.talvavia.dysdk.business.api.SdkApi;
import com.talvavia.dysdk.business.api.UserApi;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;

import java.util.Map;

import okhttp3.Call;

/**
 * 业务API服务实现类
 */
public final class BusinessApiImpl implements BusinessService {
    // 私有方法防止外部初始化
    private BusinessApiImpl() {}

    // 实际接口服务类
    private GiftApi giftApi;
    private SdkApi sdkApi;
    private UserApi userApi;

    /**
     * Fails on a null context before any API object is created, so no half-built instance can
     * exist.
     */
    public BusinessApiImpl(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // One factory creates all three services, so they share whatever configuration it builds
        // from the context.
        ServiceFactory factory = new ServiceFactory(context);
        giftApi = factory.create(GiftApi.class);
        sdkApi = factory.create(SdkApi.class);
        userApi = factory.create(UserApi.class);
    }

    /**
     * Read fresh on every call rather than cached, so a new login is picked up by the next
     * request.
     */
    private LoginResult getLoginResult() {
        return ShunbDySdk.getInstance().getLoginResult();
    }

    private InitResult getInitResult() {
        return ShunbDySdk.getInstance().getInitResult();
    }

    @Override
    public Call initSdk(@NotNull Map<String, String> params, ResponseCallback<InitResult2> callback) {
        return sdkApi.initSdk(params, callback);
    }

    @Override
    public Call forceAppPay(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        // Adds cgid to the caller's map directly, which changes it; requires init to have
        // finished, or getInitResult may be null.
        params.put("cgid", getInitResult().getAppId());
        return sdkApi.forceAppPay(params, callback);
    }

    @Override
    public Call getGooglePayParams(@NotNull Map<String, String> params, ResponseCallback<GooglePayParams> callback) {
        return sdkApi.getGooglePayParams(params, callback);
    }

    @Override
    public Call reportGooglePaySuccess(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return sdkApi.reportGooglePaySuccess(params, callback);
    }

    @Override
    public Call saveGoogleBuyIntent(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return sdkApi.saveGoogleBuyIntent(params, callback);
    }

    @Override
    public Call getOneStorePayParams(Map<String, String> params, ResponseCallback<OnestorePayParams> callback) {
        return sdkApi.getOneStorePayParams(params, callback);
    }

    @Override
    public Call reportOneStorePaySuccess(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return sdkApi.reportOneStorePaySuccess(params, callback);
    }

    @Override
    public Call register(@NotNull Map<String, String> params, ResponseCallback<AccountCredentials> callback) {
        return userApi.register(params, callback);
    }

    @Override
    public Call registerAccount(@NotNull Map<String, String> params, ResponseCallback<UserIdResult> callback) {
        return userApi.registerAccount(params, callback);
    }

    @Override
    public Call getMobileCode(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return userApi.getMobileCode(params, callback);
    }

    @Override
    public Call login(@NotNull Map<String, String> params, ResponseCallback<LoginResult2> callback) {
        // Plain login adds no default fields, unlike the third-party logins below.
        return userApi.login(params, callback);
    }

    @Override
    public Call loginFacebook(@NotNull Map<String, String> params, ResponseCallback<LoginResult2> callback) {
        // os and gameid are written into the caller's map, overwriting any values already there.
        // The map must therefore be mutable, or put throws UnsupportedOperationException.
        params.put("os", "android");
        params.put("gameid", getInitResult().getAppId());
        return userApi.loginFacebook(params, callback);
    }

    @Override
    public Call getByOauthToken(Map<String, String> params, ResponseCallback<LoginResult2> callback) {
        params.put("os", "android");
        // Adds the same os and gameid defaults as loginFacebook before the OAuth token lookup.
        params.put("gameid", getInitResult().getAppId());
        return userApi.getByOauthToken(params, callback);
    }

    @Override
    public Call loginGoogle(@NotNull Map<String, String> params, ResponseCallback<LoginResult2> callback) {
        params.put("os", "android");
        // Same defaults again, so all three third-party login paths send identical extra fields.
        params.put("gameid", getInitResult().getAppId());
        return userApi.loginGoogle(params, callback);
    }

    @Override
    public Call resetPassword(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return userApi.resetPassword(params, callback);
    }

    @Override
    public Call fetchGift(@NotNull Map<String, String> params, ResponseCallback<GiftPackageList> callback) {
        // Gift package requests name the game under game_id, not gameid as the logins do, and also
        // carry the session token. If getLoginResult() returns null, this throws
        // NullPointerException before any request is made.
        params.put("game_id", getInitResult().getAppId());
        params.put("token", getLoginResult().getToken());
        return giftApi.fetchGift(params, callback);
    }

    @Override
    public Call fetchGiftList(@NotNull Map<String, String> params, ResponseCallback<GiftItemList> callback) {
        // The gift record list and the positive call need only the token; no game id is added.
        params.put("token", getLoginResult().getToken());
        return giftApi.fetchGiftList(params, callback);
    }

    @Override
    public Call fetchGiftPositive(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        params.put("token", getLoginResult().getToken());
        return giftApi.fetchGiftPositive(params, callback);
    }

    @Override
    public Call reportFacebookAdtrace(@NotNull Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return sdkApi.reportFacebookAdtrace(params, callback);
    }

    @Override
    public Call reportFacebookInstall(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return sdkApi.reportFacebookInstall(params, callback);
    }

    @Override
    public Call requestByUrl(String url, ResponseCallback<BytesResponse> callback) {
        // Passes the URL on as given, with no parameters added.
        return sdkApi.requestByUrl(url, callback);
    }



}
