/*
 * Every public method follows the same steps. It returns a default when isInstanceNull is true:
 * nothing, null, true or an empty string. Otherwise it finds a public method on the implementation
 * by name and exact parameter types, invokes it, and prints and swallows any exception. The Object
 * returned by getCallbackManager has the same type as the callbackManagerObj parameter taken by
 * handleActivityResult, getShareDialog, getInviteDialog and registerLoginCallback. The dialog
 * Objects from getShareDialog and getInviteDialog match the parameters of shareLink and
 * showInvite.
 */
package com.talvavia.dysdk.plugins.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.ReflectivePlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Forwards event reporting, login, sharing and invites to com.talvavia.dysdk.facebook.FacebookSdk2
 * by reflection. Where the target takes platform types, they are passed as Object so this class
 * does not depend on them.
 */
public class FacebookSdkPlugin extends ReflectivePlugin {

    /**
     * The single Context argument lines up with createInstance, which reads args[0] as a Context.
     */
    public FacebookSdkPlugin(Context context) {
        super(context);
    }

    /**
     * Being private, this leaves the Context constructor as the only way for callers outside the
     * class to create a plugin.
     */
    private FacebookSdkPlugin() {
    }

    /**
     * Calls the implementation's Context constructor. getDeclaredConstructor searches only
     * constructors declared on implClass itself. If implClass is null, instance is never assigned.
     */
    @Override
    protected void createInstance(Object... args) {
        if (null != implClass){
            try {
                Constructor<?> constructor = implClass.getDeclaredConstructor(new Class[]{Context.class});
                // An empty args array, a non-Context first argument or a failing constructor
                // throws here. The catch prints and logs the error, and instance keeps its
                // previous value.
                instance = constructor.newInstance((Context) args[0]);
            }catch (Exception e){
                e.printStackTrace();
                LogHelper.e("ppp","createRealObj ddd");
            }
        }
    }

    @Override
    protected String getImplClassName() {
        return "com.talvavia.dysdk.facebook.FacebookSdk2";
    }
    
    public void activateApp(Application application){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("activateApp",Application.class);
            method.setAccessible(true);
            method.invoke(instance,
                    application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 上报登录事件 */
    public void uploadLogin(){
        if (isInstanceNull()){
            return;
        }
        try {
            // The event name is fixed to the literal "login". The target takes one String, so this
            // wrapper gives callers no way to report another name.
            Method method = instance.getClass().getMethod("uploadLogin",String.class);
            method.setAccessible(true);
            method.invoke(instance,
                    "login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /* 注册事件 */
    public void uploadNormalRegister(){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("uploadNormalRegister");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as uploadNormalRegister, but it calls a different zero-argument method on the
     * implementation.
     */
    public void uploadOneKeyRegister(){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("uploadOneKeyRegister");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调起应用内购买事件
     * @param currency 币种
     * @param amount 金额
     */
    public void uploadOrder(PayParams.Currency currency, double amount){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("uploadOrder",String.class,double.class);
            method.setAccessible(true);
            // currency.getValue() is evaluated inside the try. A null currency therefore raises a
            // NullPointerException that is printed, and no event is sent. The double is boxed by
            // invoke and unwrapped to match double.class.
            method.invoke(instance,currency.getValue(),amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 完成购买事件 */
    public void uploadPurchase(double amount, PayParams.Currency currency){
        if (isInstanceNull()){
            return;
        }
        try {
            // The order here is (double, String), the reverse of uploadOrder. The Class array and
            // the invoke arguments must be reordered together, or the lookup or the invoke fails
            // and the event is silently dropped.
            Method method = instance.getClass().getMethod("uploadPurchase",double.class,String.class);
            method.setAccessible(true);
            method.invoke(instance,amount,currency.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 邀请好友，上报邀请事件 */
    public void uploadInvite(){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("uploadInvite");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 分享游戏，上报分享事件 */
    public void uploadShare(){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("uploadShare");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 完成新手教程事件
     * @param content 新手流程
     * @param contentId 相关内容
     * @param isSuccess 是否成功
     */
    public void uploadCompletedTutorial(String content,String contentId, boolean isSuccess){
        if (isInstanceNull()){
            return;
        }
        try {
            // The last parameter is primitive boolean, so the target must declare boolean, not
            // Boolean, for getMethod to find it.
            Method method = instance.getClass().getMethod("uploadCompletedTutorial",
                    String.class,String.class,boolean.class);
            method.setAccessible(true);
            method.invoke(instance,
                    content,contentId,isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 达成级别事件 */
    public void uploadAchievedLevel(String level){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("uploadAchievedLevel",String.class);
            method.setAccessible(true);
            method.invoke(instance,
                    level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消耗游戏货币事件
     * @param content 用虚拟币购买的商品
     * @param contentId true-成功, false-失败
     * @param contentType 失败原因
     * @param price 消耗货币数量
     */
    public void uploadSpentCredits(String content, String contentId, String contentType, double price){
        if (isInstanceNull()){
            return;
        }
        try {
            // Four parameters with a primitive double price. The argument order in invoke must
            // follow this Class array exactly.
            Method method = instance.getClass().getMethod("uploadSpentCredits",
                    String.class,String.class,String.class,double.class);
            method.setAccessible(true);
            method.invoke(instance,
                    content,contentId,contentType,price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 解锁成就 */
    public void uploadUnlockedAchievement(String content){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("uploadUnlockedAchievement",String.class);
            method.setAccessible(true);
            method.invoke(instance,
                    content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 浏览内容事件 */
    public void uploadViewedContent(String contentType,String content, String contentId, PayParams.Currency currency, double price){
        if (isInstanceNull()){
            return;
        }
        try {
            // The currency enum is converted to its String value before the call, so the target
            // sees five plain values. As in uploadOrder, a null currency is swallowed as a
            // NullPointerException.
            Method method = instance.getClass().getMethod("uploadViewedContent",
                    String.class,String.class,String.class,String.class,double.class);
            method.setAccessible(true);
            method.invoke(instance,contentType,content, contentId, currency.getValue(), price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadPassNum(int passNum){
        if (isInstanceNull()){
            return;
        }
        try {
            // int.class is primitive. invoke unwraps the autoboxed passNum to fit it.
            Method method = instance.getClass().getMethod("uploadPassNum",int.class);
            method.setAccessible(true);
            method.invoke(instance,
                    passNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void fetchDeferredAppLinkData(Activity activity, CallBack callBack){
        if (isInstanceNull()){
            return;
        }
        try {
            // The callback is looked up as Object, so the target must declare an Object second
            // parameter and cast it itself. A target typed with CallBack would not be found.
            Method method = instance.getClass().getMethod("fetchDeferredAppLinkData",
                    Activity.class, Object.class);
            method.setAccessible(true);
            method.invoke(instance,
                    activity,callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logOut(){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("logOut");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞添加脸书
     */
    public FrameLayout getLikeView(Context context){
        if (isInstanceNull()){
            // This path returns null, like a failed call. Callers must handle a null view either
            // way.
            LogHelper.e("dd","getLikeView isNullOfRealObj");
            return null;
        }
        try {
            Method method = instance.getClass().getMethod("getLikeView",Context.class);
            method.setAccessible(true);
            // A result that is not a FrameLayout throws ClassCastException inside the try, so the
            // method falls through to null.
            return (FrameLayout) method.invoke(instance,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置点赞添加脸书配置项
     * @param likeView likeView
     * @param likeUrl url
     */
    public void setObjectIdAndType(FrameLayout likeView, String likeUrl){
        if (isInstanceNull()){
            return;
        }
        try {
            // The likeView passed in is usually the one from getLikeView. The target must accept
            // exactly FrameLayout and String.
            Method method = instance.getClass().getMethod("setObjectIdAndType",FrameLayout.class,String.class);
            method.setAccessible(true);
            method.invoke(instance,likeView,likeUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an opaque Object that is null when unavailable. Callers pass it unchanged to the
     * callbackManagerObj parameters of the share, invite, login-callback and activity-result
     * methods.
     */
    public Object getCallbackManager(){
        if (isInstanceNull()){
            return null;
        }
        try {
            Method method = instance.getClass().getMethod("getCallbackManager");
            method.setAccessible(true);
            return method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void handleActivityResult(Object callbackManagerObj,int requestCode, int resultCode, Intent data) {
        if (isInstanceNull()){
            return;
        }
        try {
            // This wrapper is named handleActivityResult, but it calls a target method named
            // onActivityResult. Only this string must match the implementation.
            Method method = instance.getClass().getMethod("onActivityResult",
                    Object.class,int.class,int.class,Intent.class);
            method.setAccessible(true);
            method.invoke(instance,
                    callbackManagerObj,requestCode,resultCode,data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getShareDialog(Activity activity, Object callbackManagerObj,
                                       CallBack.ShareCallBack callBack){
        if (isInstanceNull()){
            return null;
        }
        try {
            // Both the callback manager and the share callback travel as Object. The returned
            // dialog is also an opaque Object, meant for shareLink, and is null on any failure.
            Method method = instance.getClass().getMethod("getShareDialog",
                    Activity.class, Object.class,Object.class);
            method.setAccessible(true);
            return method.invoke(instance,
                            activity,callbackManagerObj,callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void shareLink(Context context, Object shareDialog,
                          String url, String failNotice){
        if (isInstanceNull()){
            return;
        }
        try {
            // shareDialog is the Object from getShareDialog. failNotice is passed through as a
            // plain String.
            Method method = instance.getClass().getMethod("shareLink",Context.class,Object.class,String.class,String.class);
            method.setAccessible(true);
            method.invoke(instance, context, shareDialog, url, failNotice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public Object getInviteDialog(Activity activity, Object callbackManagerObj,Object inviteCallBackObj){
        if (isInstanceNull()){
            return null;
        }
        try {
            // Returns an opaque dialog Object for showInvite, or null when the implementation is
            // missing or the call fails.
            Method method = instance.getClass().getMethod("getInviteDialog",Activity.class,Object.class,Object.class);
            method.setAccessible(true);
            return method.invoke(instance, activity, callbackManagerObj, inviteCallBackObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
    
    public void showInvite(Object inviteDialogObj,String inviteMessage){
        if (isInstanceNull()){
            return;
        }
        try {
            // inviteDialogObj is expected to be the result of getInviteDialog. A null from that
            // call is forwarded as is.
            Method method = instance.getClass().getMethod("showInvite",Object.class,String.class);
            method.setAccessible(true);
            method.invoke(instance, inviteDialogObj, inviteMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Defaults to true, so a missing implementation or a failed call reads as an expired token
     * rather than a valid one.
     */
    public boolean isAccessTokenExpired(){
        if (isInstanceNull()){
            return true;
        }
        try {
            // The target method name differs from this wrapper's name, so renaming either side
            // must keep this string in step.
            Method method = instance.getClass().getMethod("isExpiredOfCurrentAccessToken");
            method.setAccessible(true);
            // A null result unboxes into a NullPointerException inside the try and also yields
            // true.
            return (Boolean) method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns an empty string rather than null when there is no implementation or the call fails.
     * The same holds for getCurrentToken.
     */
    public String getCurrentUserId(){
        if (isInstanceNull()){
            return "";
        }
        try {
            Method method = instance.getClass().getMethod("getCurrentUserId");
            method.setAccessible(true);
            return (String) method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getCurrentToken(){
        if (isInstanceNull()){
            return "";
        }
        try {
            Method method = instance.getClass().getMethod("getCurrentToken");
            method.setAccessible(true);
            return (String) method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only starts the login. The outcome reaches the callback given to registerLoginCallback,
     * which takes the same callback-manager Object that handleActivityResult forwards.
     */
    public void toFBLogin(Activity activity){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("toFBLogin",Activity.class);
            method.setAccessible(true);
            method.invoke(instance,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The LoginCallBack is passed as Object, so the target's second parameter must be declared
     * Object for the lookup to succeed.
     */
    public void registerLoginCallback(Object callbackManagerObj,CallBack.LoginCallBack callBack){
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("registerLoginCallback",Object.class,Object.class);
            method.setAccessible(true);
            method.invoke(instance, callbackManagerObj, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
