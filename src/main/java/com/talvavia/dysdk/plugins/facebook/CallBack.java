/*
 * Result listeners for the Facebook plugin: one method for the deferred deep link, plus three
 * nested interfaces for share, invite and login, each split into success, cancel and error.
 */
package com.talvavia.dysdk.plugins.facebook;

/**
 * Facebook 插件回调。FacebookSdk2 按方法名反射调用这些方法，所以它们都必须是 public。
 */
public interface CallBack {

    /**
     * 延迟深度链接结果，没有链接时为 ""
     */
    void fetchDeferredAppLinkData_callBack(String deeplink);

    /**
     * 分享结果
     */
    interface ShareCallBack {
        void onSuccess(String postId);

        void onCancel();

        void onError(String msg);
    }

    /**
     * 邀请结果，成功时为 {"request":id,"to":[...]}
     */
    interface InviteCallBack {
        void onSuccess(String resultJson);

        void onCancel();

        void onError(String msg);
    }

    /**
     * 登录结果
     */
    interface LoginCallBack {
        void onSuccess(String userId, String token);

        void onCancel();

        void onError(String msg);
    }
}
