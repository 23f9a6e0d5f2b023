package com.talvavia.dysdk.business.api;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.annotation.NotNull;
import com.talvavia.dysdk.business.annotation.RequestMapping;
import com.talvavia.dysdk.business.model.AccountCredentials;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.LoginResult2;
import com.talvavia.dysdk.business.model.UserIdResult;

import java.util.Map;

import okhttp3.Call;

/**
 * <p> 和用户相关的api</p>
 */
public interface UserApi {

    /**
     * <p> 注册</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("user/register")
    Call register(@NotNull Map<String, String> queries, ResponseCallback<AccountCredentials> callback);

    /**
     * <p> 注册</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("user/register")
    Call registerAccount(@NotNull Map<String, String> queries, ResponseCallback<UserIdResult> callback);

    /**
     * <p> 获取验证码</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("user/getMobileCode")
    Call getMobileCode(@NotNull Map<String, String> queries, ResponseCallback<EmptyResult> callback);

    /**
     * <p> 登录</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("user/login")
    Call login(@NotNull Map<String, String> queries, ResponseCallback<LoginResult2> callback);

    /**
     * <p> facebook登录</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("login/facebook")
    Call loginFacebook(@NotNull Map<String, String> queries, ResponseCallback<LoginResult2> callback);

    /**
     * <p> 通过OAuth token登录</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("user/GetByOauthToken")
    Call getByOauthToken(@NotNull Map<String, String> queries, ResponseCallback<LoginResult2> callback);

    /**
     * <p> google登录</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("login/google")
    Call loginGoogle(@NotNull Map<String, String> queries, ResponseCallback<LoginResult2> callback);

    /**
     * <p> 重置密码</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("user/backpassword")
    Call resetPassword(@NotNull Map<String, String> queries, ResponseCallback<EmptyResult> callback);

}
