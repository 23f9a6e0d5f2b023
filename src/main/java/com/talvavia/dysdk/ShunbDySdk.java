/*
 * Gives games one shared entry point that sends every call on to the object returned by
 * ShunbDySdkImpl.getInstance(). Nearly all methods pass their arguments through unchanged. The two
 * result getters differ: they return what clone() or copy() gives instead of the delegate's own
 * object. The single instance is built lazily through an enum holder.
 */
package com.talvavia.dysdk;

import android.app.Activity;

import com.talvavia.dysdk.entity.InitParams;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.RoleData;

public final class ShunbDySdk implements IShunbDySdk {

    /**
     * Set once, when the single facade is built, and never reassigned, so every call goes to the
     * same delegate.
     */
    private IShunbDySdk _delegate = ShunbDySdkImpl.getInstance();

    /**
     * Private, so the enum holder below is the only place an instance is created.
     */
    private ShunbDySdk() {
    }

    /**
     * The JVM initializes an enum class on first use and makes that thread-safe, so concurrent
     * first calls to getInstance still get one object.
     */
    private enum Singleton
    {
        INSTANCE;
        private IShunbDySdk singleton;
        //JVM会保证此方法绝对只调用一次
        Singleton()
        {
            singleton = new ShunbDySdk();
        }
        public IShunbDySdk getInstance()
        {
            return singleton;
        }
    }

    /**
     * The first call triggers the enum's setup, which builds the facade and with it fetches the
     * delegate; later calls return the stored reference.
     */
    public static IShunbDySdk getInstance() {
        return ShunbDySdk.Singleton.INSTANCE.getInstance();
    }

    @Override
    public boolean isLogin()
    {
        return this._delegate.isLogin();
    }

    @Override
    public LoginResult getLoginResult()
    {
        // Returns the result of clone() rather than the delegate's reference; if the delegate
        // returns null, this line throws NullPointerException.
        return this._delegate.getLoginResult().clone();
    }

    @Override
    public InitResult getInitResult() {
        // Same pattern as getLoginResult but through copy(); a null result from the delegate also
        // throws here.
        return this._delegate.getInitResult().copy();
    }

    /**
     * 初始化SDK
     */
    @Override
    public void initSdk(Activity activity, ShunbDySdkListener.InitListener initListener) {
        this._delegate.initSdk(activity, initListener);
    }

    @Override
    public void initSdk(Activity activity, InitParams initParams, ShunbDySdkListener.InitListener initListener) {
        this._delegate.initSdk(activity, initParams, initListener);
    }

    /**
     * 调起登录界面
     */
    @Override
    public void showLoginDialog(Activity activity, boolean autoLogin)
    {
        this._delegate.showLoginDialog(activity, autoLogin);
    }

    /**
     * 调起退出弹窗
     */
    @Override
    public void showExitDialog(Activity activity)
    {
        this._delegate.showExitDialog(activity);
    }

    /**
     * 调起支付界面
     */
    @Override
    public void pay(Activity activity, PayParams params, ShunbDySdkListener.PayListener listener)
    {
        this._delegate.pay(activity, params, listener);
    }

    /**
     * 调起分享界面
     */
    @Override
    public void showShareDialog(Activity activity)
    {
        this._delegate.showShareDialog(activity);
    }

    /**
     * 上传角色数据
     */
    @Override
    public void setRoleInfo(RoleData roleData)
    {
        this._delegate.setRoleInfo(roleData);
    }

    /**
     * 设置生命周期
     */
    @Override
    public void onPause(Activity activity)
    {
        this._delegate.onPause(activity);
    }

    /**
     * 设置生命周期
     */
    @Override
    public void onResume(Activity activity)
    {
        this._delegate.onResume(activity);
    }

    /**
     * 登录完成后回调
     */
    @Override
    public void setLoginListener(ShunbDySdkListener.LoginListener listener)
    {
        this._delegate.setLoginListener(listener);
    }
    /**
     * 游戏内注销后回调
     */
    @Override
    public void setLogoutListener(ShunbDySdkListener.LogoutListener listener) {
        this._delegate.setLogoutListener(listener);
    }
    /**
     * setExitListener 退出游戏后回调
     */
    @Override
    public void setExitListener(ShunbDySdkListener.ExitListener listener) {
        this._delegate.setExitListener(listener);
    }
    /**
     * uploadCompletedTutorial 上传完成教程
     */
    @Override
    public void uploadCompletedTutorial(String contentId, String contentName, boolean success)
    {
        this._delegate.uploadCompletedTutorial(contentId, contentName, success);
    }
    /**
     * uploadAchievedLevel 上传完成等级
     */
    @Override
    public void uploadAchievedLevel(String level) {
        this._delegate.uploadAchievedLevel(level);
    }
    /**
     * uploadSpentCredits 虚拟货币支出
     */
    @Override
    public void uploadSpentCredits(String itemId, String itemName, String currency,  double value) {
        // Arguments are matched by position: currency fills the interface's itemType slot and
        // value fills credits.
        this._delegate.uploadSpentCredits(itemId, itemName, currency, value);
    }
    /**
     * uploadUnlockedAchievement 解锁成就
     */
    @Override
    public void uploadUnlockedAchievement(String itemId) {
        this._delegate.uploadUnlockedAchievement(itemId);
    }
    /**
     * uploadViewedContent 上传游戏内容浏览事件<商品id，商品名称，内容类型，货币类型，内容浏览价格>
     */
    @Override
    public void uploadViewedContent(String id, String name, String contentType, PayParams.Currency currencyType, double price) {
        this._delegate.uploadViewedContent(id, name, contentType, currencyType, price);
    }
    /**
     * uploadRole 上传角色信息
     */
    @Override
    public void uploadRole()
    {
        this._delegate.uploadRole();
    }
    /**
     * uploadPassNum 上传通过章节数
     */
    @Override
    public void uploadPassNum(int num)
    {
        this._delegate.uploadPassNum(num);
    }
    /**
     * 调起论坛
     */
    @Override
    public void showCafeUI(Activity activity)
    {
        this._delegate.showCafeUI(activity);
    }
}
