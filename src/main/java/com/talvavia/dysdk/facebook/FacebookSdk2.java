/*
 * Wraps the Facebook Android SDK behind an API typed mostly as Object, covering event logging,
 * deferred app links, login, link sharing, game-request invites and a page Like view. Event
 * methods send named events with parameter Bundles through an AppEventsLogger created in the
 * constructor. For dialogs and login, a caller first obtains a manager from getCallbackManager. It
 * then passes that same object to getShareDialog, getInviteDialog or registerLoginCallback.
 * Finally it forwards every Activity result to onActivityResult so that the SDK can deliver
 * outcomes. Results reach the caller's callback object by reflection, through public methods named
 * onSuccess, onCancel and onError.
 */
package com.talvavia.dysdk.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.internal.LikeButton;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FacebookSdk2 {

  /**
   * 用户事件上传接口
   */
  private AppEventsLogger logger;

  /**
   * An instance built here has no logger, so every event method on it returns without logging
   * anything.
   */
  private FacebookSdk2() {
  }

  /**
   * Rejects a null context up front, so instances made through this constructor always have a
   * logger.
   */
  public FacebookSdk2(Context context) {
    if (context == null) {
      throw new NullPointerException("context is null");
    }

    this.logger = AppEventsLogger.newLogger(context);
  }

  /**
   * Static SDK call that does not use this instance's logger, so it works the same on any
   * instance.
   */
  public void activateApp(Application application) {

    AppEventsLogger.activateApp(application);
  }

  /**
   * 上传登录事件
   */
  public void uploadLogin(String actionType) {
    if (logger == null) {
      return;
    }
    logger.logEvent(actionType);

  }

  /**
   * Both public register variants send the standard completed-registration event and differ only
   * in the method string, either "normal" or "oneKey".
   */
  private void uploadRegister(String registerType) {
    if (logger == null) {
      return;
    }

    Bundle parameters = new Bundle();
    parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registerType);
    logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters);
  }

  public void uploadNormalRegister() {
    uploadRegister("normal");
  }

  public void uploadOneKeyRegister() {
    uploadRegister("oneKey");
  }

  /**
   * A custom event named "order" whose currency and fee travel as plain parameters, not as a
   * logged purchase.
   */
  public void uploadOrder(String currency, double fee) {
    if (logger == null) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("currency", currency);
    bundle.putDouble("fee", fee);

    logger.logEvent("order", bundle);
  }

  public void uploadPurchase(double amount, String currencyCode) {
    if (logger == null) {
      return;
    }
    // Currency.getInstance throws on a null or unknown ISO 4217 code, and nothing here catches
    // that, so an invalid code such as "XYZ" reaches the caller as an exception. The amount goes
    // through BigDecimal.valueOf, which uses the double's decimal string form, so 9.99 is logged
    // as 9.99.
    logger.logPurchase(BigDecimal.valueOf(amount),
        Currency.getInstance(currencyCode), null);
  }

  public void uploadInvite() {
    if (logger == null) {
      return;
    }
    logger.logEvent("invite");
  }

  public void uploadShare() {
    if (logger == null) {
      return;
    }
    logger.logEvent("share");
  }

  public void uploadCompletedTutorial(String content, String contentId, boolean success) {
    if (logger == null) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("fb_mobile_content_view", content);
    bundle.putString("fb_content_id", contentId);
    // The boolean is sent as an int parameter, 1 for success and 0 otherwise.
    bundle.putInt("fb_success", success ? 1 : 0);
    logger.logEvent("fb_mobile_tutorial_completion", bundle);
  }

  public void uploadAchievedLevel(String level) {
    if (logger == null) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("fb_level", level);
    logger.logEvent("fb_mobile_level_achieved", bundle);
  }

  public void uploadSpentCredits(String content, String contentId, String contentType, double credits) {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("fb_mobile_content_view", content);
    bundle.putString("fb_content_id", contentId);
    bundle.putString("fb_content_type", contentType);
    // The credits amount is passed as the event's numeric value rather than as a Bundle entry.
    logger.logEvent("fb_mobile_spent_credits", credits, bundle);
  }

  public void uploadUnlockedAchievement(String description) {
    if (logger == null) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("fb_description", description);
    logger.logEvent("fb_mobile_achievement_unlocked", bundle);
  }

  public void uploadViewedContent(String contentType, String content, String contentId, String currency,
      double price) {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("fb_content_type", contentType);
    bundle.putString("fb_mobile_content_view", content);
    bundle.putString("fb_content_id", contentId);
    bundle.putString("fb_currency", currency);

    // The price is the event's numeric value. The currency goes in the Bundle alongside the
    // content fields.
    logger.logEvent("fb_mobile_content_view", price, bundle);
  }

  /**
   * 最高通关数（不上传任何事件）
   */
  public void uploadPassNum(int num) {
    if (logger == null) {
      return;
    }

  }

  /**
   * 获取好友邀请信息，通过回调对象的 fetchDeferredAppLinkData_callBack(String) 返回
   */
  public void fetchDeferredAppLinkData(Activity activity, final Object callback) {

    // The SDK calls the handler once the lookup finishes. The callback object needs a public
    // fetchDeferredAppLinkData_callBack(String) method, because getMethod only finds public
    // methods.
    AppLinkData.fetchDeferredAppLinkData(activity, new AppLinkData.CompletionHandler() {
      @Override
      public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        if (callback != null) {
          try {
            Method method = callback.getClass().getMethod("fetchDeferredAppLinkData_callBack", String.class);
            method.setAccessible(true);
            // Both a missing result and a result without a target URI are reported as an empty
            // string, so the callback always receives a non-null value.
            method.invoke(callback, appLinkData == null || appLinkData.getTargetUri() == null ? "" : appLinkData.getTargetUri().toString());
          } catch (Exception e) {
            // Any reflection failure, such as the method not existing or the callback throwing, is
            // printed and swallowed, and the caller gets no other signal.
            e.printStackTrace();
          }
        }

      }
    });
  }

  public void logOut() {

    LoginManager.getInstance().logOut();
  }

  /**
   * 获取指定fanpage的LikeView
   */
  public FrameLayout getLikeView(final Context context) {
    // Builds a button-style LikeView. The Facebook page it targets is set later through
    // setObjectIdAndType.
    LikeView likeView = new LikeView(context);
    likeView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    likeView.setLikeViewStyle(LikeView.Style.BUTTON);
    // This relies on the view's internal layout: child 0 must be a LinearLayout whose child 0 is a
    // LikeButton. Any other layout throws ClassCastException here.
    LinearLayout linearLayout = (LinearLayout) likeView.getChildAt(0);
    final LikeButton likeButton = (LikeButton) linearLayout.getChildAt(0);
    likeButton.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning false means the listener never consumes a touch, so the button's own click
        // handling still runs.
        return false;
      }
    });
    return likeView;
  }

  public void setObjectIdAndType(FrameLayout frameLayout, String facebookLikePageId) {
    if (frameLayout == null || !(frameLayout instanceof LikeView)) {
      return;
    }

    LikeView likeView = (LikeView) frameLayout;
    // The id is always treated as a page. Frames that are not LikeViews, as well as null, are
    // ignored without any error.
    likeView.setObjectIdAndType(facebookLikePageId, LikeView.ObjectType.PAGE);
  }

  /**
   * 获取回调管理器
   */
  public Object getCallbackManager() {
    // Each call creates a new manager. The same instance must be reused for dialog and login
    // registration and for onActivityResult, or results will not reach the registered callbacks.
    return CallbackManager.Factory.create();

  }

  /**
   * 回调生命周期管理
   */
  public void onActivityResult(Object manager, int requestCode, int resultCode, Intent data) {
    // Anything other than a CallbackManager is dropped without notice, including a manager that
    // the caller created some other way.
    if (manager == null || !(manager instanceof CallbackManager)) {
      return;
    }
    ((CallbackManager) manager).onActivityResult(requestCode, resultCode, data);

  }


  /**
   * 获取分享管理器
   */
  public Object getShareDialog(Activity activity, Object manager, final Object callback) {
    // Returns null if the manager is not a CallbackManager. shareLink ignores a null dialog, so in
    // that case nothing is shown.
    if (manager == null || !(manager instanceof CallbackManager)) {
      return null;
    }
    ShareDialog shareDialog = new ShareDialog(activity);
    shareDialog.registerCallback((CallbackManager) manager, new FacebookCallback<Sharer.Result>() {
      @Override
      public void onSuccess(Sharer.Result result) {
        onShareSuccess(result);
      }

      @Override
      public void onCancel() {
        if (callback != null) {
          try {
            Method method = callback.getClass().getMethod("onCancel");
            method.setAccessible(true);
            method.invoke(callback);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }

      @Override
      public void onError(FacebookException e) {
        if (e != null) {
          e.printStackTrace();
        }
        if (callback != null) {
          try {
            Method method = callback.getClass().getMethod("onError", String.class);
            method.setAccessible(true);
            // The callback's onError always gets a non-null string: either the exception message
            // or a fixed text when the SDK passes no exception.
            method.invoke(callback, e == null ? " FacebookException is null" : e.getMessage());
          } catch (Exception e1) {
            e1.printStackTrace();
          }
        }
      }

      protected void onShareSuccess(Sharer.Result result) {
        if (callback != null) {
          try {
            Method method = callback.getClass().getMethod("onSuccess", String.class);
            method.setAccessible(true);
            // The post id is passed as it is, so the callback may receive null.
            method.invoke(callback, result.getPostId());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
    return shareDialog;
  }

  /**
   * 初始化单链接分享
   */
  public void shareLink(Context context, Object shareDialog, String url, String failNotice) {
    if (shareDialog == null || !(shareDialog instanceof ShareDialog)) {
      return;
    }

    // canShow is a static check on whether link content can be shown. When it fails, the user sees
    // the failNotice toast instead, unless the context is null.
    if (ShareDialog.canShow(ShareLinkContent.class)) {
      ShareLinkContent linkContent = new ShareLinkContent.Builder()
          .setContentUrl(Uri.parse(url))
          .build();
      ((ShareDialog) shareDialog).show(linkContent, ShareDialog.Mode.WEB);
    } else {
      if (context != null)
        Toast.makeText(context, failNotice, Toast.LENGTH_SHORT).show();
    }
  }


  /**
   * 获取邀请框
   */
  public Object getInviteDialog(final Activity context, Object manager, final Object callback) {
    // A null activity also yields null here, on top of the manager check done by the share dialog.
    if (context == null || manager == null || !(manager instanceof CallbackManager)) {
      return null;
    }

    GameRequestDialog gameRequestDialog = new GameRequestDialog(context);
    gameRequestDialog.registerCallback((CallbackManager) manager, new FacebookCallback<GameRequestDialog.Result>() {
      @Override
      public void onSuccess(GameRequestDialog.Result result) {
        handleSuccess(result);
      }

      protected void handleSuccess(GameRequestDialog.Result result) {
        // Builds the success payload as JSON, for example {"request":"123","to":["a","b"]}. With
        // no recipients, "to" is an empty array.
        String requestId = result.getRequestId();
        JSONObject resultBody = new JSONObject();
        try {
          resultBody.put("request", requestId);

          JSONArray jsonArray = new JSONArray();
          List<String> recipients = result.getRequestRecipients();
          if (recipients != null && recipients.size() > 0) {
            for (int i = 0; i < recipients.size(); i++) {
              jsonArray.put(recipients.get(i));
            }
          }
          resultBody.put("to", jsonArray);
        } catch (Exception e) {
          // If building the JSON fails, the partly filled object is still sent to onSuccess.
          e.printStackTrace();
        }
        if (callback != null) {
          try {
            Method method = callback.getClass().getMethod("onSuccess", String.class);
            method.setAccessible(true);
            method.invoke(callback, resultBody.toString());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onCancel() {
        if (callback != null) {
          try {
            Method method = callback.getClass().getMethod("onCancel");
            method.setAccessible(true);
            method.invoke(callback);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onError(FacebookException e) {
        if (e != null) {
          e.printStackTrace();
        }
        if (callback != null) {
          try {
            Method method = callback.getClass().getMethod("onError", String.class);
            method.setAccessible(true);
            method.invoke(callback, e == null ? " FacebookException is null" : e.getMessage());
          } catch (Exception e1) {
            e1.printStackTrace();
          }
        }
      }
    });
    return gameRequestDialog;
  }

  /**
   * 显示邀请框
   */
  public void showInvite(Object inviteDialog, String inviteMessage) {
    if (inviteDialog == null || !(inviteDialog instanceof GameRequestDialog)) {
      return;
    }
    // Only a message is set on the request. A non-dialog or null argument is ignored.
    GameRequestContent requestContent = new GameRequestContent.Builder()
        .setMessage(inviteMessage)
        .build();
    ((GameRequestDialog) inviteDialog).show(requestContent);
  }

  /**
   * 当前token不存在或已过期
   */
  public boolean isExpiredOfCurrentAccessToken() {
    // A missing token counts the same as an expired one. The two getter methods below rely on this
    // to return "" in either case.
    return AccessToken.getCurrentAccessToken() == null || AccessToken.getCurrentAccessToken().isExpired();
  }

  /**
   * 获取facebookuser ID
   */
  public String getCurrentUserId() {

    return isExpiredOfCurrentAccessToken() ? "" : AccessToken.getCurrentAccessToken().getUserId();
  }

  public String getCurrentToken() {
    return isExpiredOfCurrentAccessToken() ? "" : AccessToken.getCurrentAccessToken().getToken();
  }

  /**
   * 跳转到facebook登陆，如果User没安装facebook，默认使用   WebView
   */
  public void toFBLogin(Activity context) {
    if (context == null) {
      return;
    }

    // The requested read permissions are public_profile and email.
    List<String> permissionNeeds = new ArrayList<String>();
    permissionNeeds.addAll(Arrays.asList("public_profile"));
    permissionNeeds.add("email");
    // Login uses the native app when it is available and otherwise falls back to a web login. The
    // outcome reaches registerLoginCallback's callback only after onActivityResult forwards the
    // result.
    LoginManager.getInstance()
        .setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
        .logInWithReadPermissions(context, permissionNeeds);

  }


  /**
   * 登录回调
   */
  public void registerLoginCallback(Object manager, final Object callback) {
    if (manager == null || !(manager instanceof CallbackManager)) {
      return;
    }

    // The callback is registered on the shared LoginManager singleton, so every login started
    // through toFBLogin reports to it.
    LoginManager.getInstance().registerCallback((CallbackManager) (manager), new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        onLoginSuccess(loginResult);
      }

      @Override
      public void onCancel() {
        if (callback != null) {
          try {
            Method method = callback.getClass().getMethod("onCancel");
            method.setAccessible(true);
            method.invoke(callback);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }

      @Override
      public void onError(FacebookException e) {
        if (e != null) {
          e.printStackTrace();
        }
        if (callback != null) {
          try {
            Method method = callback.getClass().getMethod("onError", String.class);
            method.setAccessible(true);
            method.invoke(callback, e == null ? " FacebookException is null" : e.getMessage());
          } catch (Exception e1) {
            e1.printStackTrace();
          }
        }
      }

      protected void onLoginSuccess(LoginResult result) {
        // The user id is written to the error-level log on each successful login.
        Log.e("userid", "=========>>" + result.getAccessToken().getUserId());
        if (callback != null) {
          try {
            // Unlike the share and invite callbacks, the login onSuccess must take two strings:
            // the user id first, then the access token.
            Method method = callback.getClass().getMethod("onSuccess", String.class, String.class);
            method.setAccessible(true);
            method.invoke(callback, result.getAccessToken().getUserId(), result.getAccessToken().getToken());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
  }
}
