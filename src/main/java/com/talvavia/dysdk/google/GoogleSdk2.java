/*
 * Sends named analytics events through a FirebaseAnalytics instance built from the constructor's
 * Context, with each public upload method mapping to one event name and a Bundle of parameters. It
 * also looks up the device advertising ID on a background thread, caches it in advertId, and hands
 * it to any listener object by reflection. For Google sign-in, showGoogleLogin starts the sign-in
 * activity, the caller's onActivityResult passes the returned Intent to getIdToken, and
 * logoutGoogle signs out. The logger is set once in the constructor, while advertId and lock are
 * shared between calls and the lookup threads.
 */
package com.talvavia.dysdk.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;

/**
 * 用于发送Google统计
 * <p>
 * 用于发送Google的统计数据，首先初始化com.google.firebase.analytics.FirebaseAnalytics，
 * 调用方法和统计事件一一对应
 * </p>
 */
public final class GoogleSdk2 {

    /**
     * Set only by the public constructor; the private no-arg constructor leaves it null, and every
     * upload method returns early in that case.
     */
    private FirebaseAnalytics logger;
    /**
     * Empty means not fetched yet; a null or whitespace-only value is treated the same way, so the
     * next getAdvertId call runs the lookup again.
     */
    private String advertId = "";
    /**
     * Serializes the background lookups, so a thread that waits here sees an ID stored by an
     * earlier thread and reuses it instead of fetching again.
     */
    private final Object lock = new Object();

    private GoogleSdk2() {
    }

    /**
     * A null context fails at once with NullPointerException rather than leaving logger null.
     */
    public GoogleSdk2(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        logger = FirebaseAnalytics.getInstance(context);
    }

    /**
     * 登录统计
     *
     */
    public void uploadLogin() {
        if (logger == null) {
            return;
        }

        logger.logEvent("login", null);
    }

    /**
     * 注册统计
     *
     */
    private void uploadRegister(String regWay) {
        if (logger == null) {
            return;
        }

        // Both register variants share the single Register event; only the regWay value, "normal"
        // or "oneKey", tells them apart.
        Bundle bundle = new Bundle();
        bundle.putString("regWay", regWay);
        logger.logEvent("Register", bundle);
    }

    /**
     * 注册成功 之普通注册类型
     *
     */
    public void uploadNormalRegister() {
        uploadRegister("normal");
    }

    /**
     * 注册成功 之一键注册类型
     *
     */
    public void uploadOneKeyRegister() {
        uploadRegister("oneKey");
    }

    /**
     * 下单统计
     *
     * @param currency 币种缩写（英文的币种缩写，如美元：USD，人民币：CNY）
     * @param payMoney 订单部分金额
     */
    public void uploadOrder(String currency, double payMoney) {
        if (logger == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("currency", currency);
        // The amount goes under both price and value, so uploadOrder("USD", 4.99) sends
        // currency=USD, price=4.99, value=4.99 as add_payment_info.
        bundle.putDouble("price", payMoney);
        bundle.putDouble("value", payMoney);
        logger.logEvent("add_payment_info", bundle);
    }

    /**
     * 内购统计
     *
     * @param payMoney     订单成功金额
     * @param currencyCode 币种缩写（英文的币种缩写，如美元：USD，人民币：CNY）
     */
    public void uploadPurchase(double payMoney, String currencyCode) {
        if (logger == null) {
            return;
        }

        // Takes the amount before the currency, the reverse of uploadOrder, but builds the same
        // three-key bundle.
        Bundle bundle = new Bundle();
        bundle.putString("currency", currencyCode);
        bundle.putDouble("price", payMoney);
        bundle.putDouble("value", payMoney);
        logger.logEvent("ecommerce_purchase", bundle);
    }

    /**
     * 邀请统计
     *
     */
    public void uploadInvite() {
        if (logger == null) {
            return;
        }

        logger.logEvent("invite", null);
    }

    /**
     * 分享统计
     *
     */
    public void uploadShare() {
        if (logger == null) {
            return;
        }

        logger.logEvent("share", null);
    }

    /**
     * 教程完成事件
     *
     * @param success 是否成功 { 0： 失败，1：成功}
     */
    public void uploadCompletedTutorial(String content, String contentId, boolean success) {
        if (logger == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("contentId", contentId);
        // The flag is sent as an int, so true becomes 1 and false becomes 0.
        bundle.putInt("success", success ? 1 : 0);
        logger.logEvent("tutorial_complete", bundle);
    }

    /**
     * 等级提升事件
     *
     * @param level 当前等级
     */
    public void uploadAchievedLevel(String level) {
        if (logger == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        logger.logEvent("level_up", bundle);
    }

    /**
     * 使用虚拟币事件
     *
     * @param content     内容
     * @param contentId   内容ID
     * @param contentType 内容类型
     * @param quantity    数量
     */
    public void uploadSpentCredits(String content, String contentId, String contentType,
            double quantity) {
        if (logger == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("contentId", contentId);
        bundle.putString("content_type", contentType);
        // The quantity goes under the key num as a double, unlike the content keys beside it.
        bundle.putDouble("num", quantity);
        logger.logEvent("spend_virtual_currency", bundle);
    }

    /**
     * 成就解锁事件
     *
     * @param description 成就描述
     */
    public void uploadUnlockedAchievement(String description) {
        if (logger == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("description", description);
        logger.logEvent("unlock_achievement", bundle);
    }

    /**
     * 选择物品事件
     *
     * @param contentType 选择的类型
     * @param content     选择的详情
     * @param contentId   选择的内容ID
     * @param currency    当前货币
     * @param price       当前价格
     */
    public void uploadViewedContent(String contentType, String content, String contentId,
            String currency, double price) {
        if (logger == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("content", content);
        bundle.putString("contentId", contentId);
        bundle.putString("currency", currency);
        bundle.putDouble("price", price);
        logger.logEvent("select_content", bundle);
    }

    /**
     * 用户通过某个关后调用此方法，当前不上报任何事件
     *
     * @param currentcheckpoint 当前关卡编号
     */
    public void uploadPassNum(int currentcheckpoint) {
        if (logger == null) {
            return;
        }
    }

    /**
     * 获取当前用户的廣告ID，结果通过反射调用listener的onGetAdvertId(String)返回
     *
     */
    public void getAdvertId(final Context context, final Object listener) {
        // With a null context the method returns without ever calling the listener.
        if (context == null || lock == null) {
            return;
        }

        // Fast path: a cached non-blank ID is delivered at once on the caller's thread, without
        // taking the lock. Otherwise the lookup moves to a new thread, because
        // getAdvertisingIdInfo blocks and must not run on the main thread.
        if (advertId != null && !advertId.trim().isEmpty()) {
            if (listener != null) {
                try {
                    // Any object with a public onGetAdvertId(String) method works as a listener,
                    // because getMethod finds only public methods. If it is missing, the
                    // NoSuchMethodException is printed and nothing is delivered.
                    Method m = listener.getClass().getMethod("onGetAdvertId", String.class);
                    m.setAccessible(true);
                    m.invoke(listener, advertId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return;
        }

        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (lock) {
                    // Checked again under the lock, because another thread may have stored the ID
                    // while this one waited.
                    if (advertId != null && !advertId.trim().isEmpty()) {
                        if (listener != null) {
                            Method m;
                            try {
                                m = listener.getClass().getMethod("onGetAdvertId", String.class);
                                m.setAccessible(true);
                                m.invoke(listener, advertId);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        return;
                    }

                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        // Cached for later calls. Here the listener runs on this background
                        // thread, not on the caller's.
                        advertId = adInfo.getId();
                        // 返回结果
                        if (listener != null) {
                            Method m;
                            try {
                                m = listener.getClass().getMethod("onGetAdvertId", String.class);
                                m.setAccessible(true);
                                m.invoke(listener, advertId);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        // If the lookup throws, advertId keeps its old value and the listener is
                        // not called.
                        ex.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 拉起Google登入頁
     *
     * @param activity    發起activity
     * @param requestCode onActivityResult中接收的請求碼
     * @param webClientId 用於請求idToken的客戶端ID
     */
    public void showGoogleLogin(Activity activity, int requestCode, String webClientId) {

        if (activity == null) {
            return;
        }

        // Asks for the email and for an ID token issued for webClientId; logoutGoogle builds its
        // client from the same DEFAULT_SIGN_IN base without the token request.
        GoogleSignInOptions options = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(webClientId)
                .build();

        Intent signInIntent = GoogleSignIn.getClient(activity, options).getSignInIntent();
        // The result arrives in the activity's onActivityResult under requestCode, and that Intent
        // is what getIdToken expects.
        activity.startActivityForResult(signInIntent, requestCode);
    }

    /**
     * 登出Google帳號
     *
     * @param activity 發起activity
     */
    public void logoutGoogle(Activity activity) {
        if (activity == null) {
            return;
        }

        // signOut runs asynchronously, so this method returns before sign-out completes, and the
        // completion callback reports nothing back to the caller.
        GoogleSignIn
                .getClient(
                        activity,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .build())
                .signOut()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * 根據onActivityResult中的intent 返回使用者的idtoken
     *
     * @param intent    onActivityResult資料
     * @return idtoken 回傳，失敗時為空字串
     */
    public String getIdToken(Activity activity, final Intent intent) {
        if (activity == null) {
            return "";
        }

        try {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            // getResult(ApiException.class) rethrows a failed sign-in held in the task as
            // ApiException, which is caught below so that an empty string is returned.
            GoogleSignInAccount account = task.getResult(ApiException.class);

            // 获取登陆用户的 idToken
            return account.getIdToken();
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after any caught exception, so callers can tell failure by an empty result.
        return "";
    }

}
