/*
 * Drives in-app billing through an implementation class named by PayModelEnum.ONESTORE, which is
 * built from an Activity, an int and a String and reached only by reflection. Each method first
 * checks isInstanceNull, then invokes a public method with a matching or mapped name: restart
 * calls onRestart, resume calls onResume, and handleActivityResult calls onActivityResult. On any
 * exception it prints the error and returns false, null or nothing. toPay, terminate, restart and
 * resume also log the missing class name when no implementation exists.
 */
package com.talvavia.dysdk.plugins.onestore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.talvavia.dysdk.common.callback.BillingCallback;
import com.talvavia.dysdk.common.callback.PurchaseCallback;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.plugins.ReflectivePlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class OneStorePlugin extends ReflectivePlugin {
    public OneStorePlugin(Activity activity, int billingSupportedResponse, String approvedProductList) {
        // The int is boxed because the superclass takes Object arguments. createInstance unboxes
        // it with intValue and looks for an Integer.TYPE parameter, so the implementation
        // constructor must take a primitive int.
        super(activity, Integer.valueOf(billingSupportedResponse), approvedProductList);
    }

    @Override
    protected void createInstance(Object ... args) {
        if (null != implClass){
            try {
                Constructor<?> constructor = implClass.getDeclaredConstructor(
                        new Class[]{Activity.class, Integer.TYPE,String.class});
                // The arguments are cast in the same order the constructor passes them: Activity,
                // Integer, String. A mismatch throws ClassCastException, which is printed, and
                // instance stays unassigned.
                instance = constructor.newInstance((Activity) args[0], ((Integer) args[1]).intValue(), (String) args[2]);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getImplClassName() {
        // The other methods look up members on instance.getClass(), so the class named by
        // PayModelEnum.ONESTORE must declare them publicly.
        return PayModelEnum.ONESTORE.getClassName();
    }

    /**
     * 启动支付
     * @param merchantKey 商家密钥
     * @param merchantName 商家名称
     * @param orderId 订单号
     * @param productId 商品号
     * @param billingCallback 支付结果回调
     */
    public void toPay(String merchantKey,String merchantName,String orderId, String productId, BillingCallback billingCallback){
        if (isInstanceNull()){
            // The log includes getImplClassName(), so the message shows which class was expected.
            LogHelper.e(getClass().getSimpleName(),"找不到插件 " + getImplClassName());
            return;
        }
        try {
            // Unlike the Object-typed callbacks elsewhere, BillingCallback keeps its own type. The
            // target's fifth parameter must therefore be exactly BillingCallback.
            Method method = instance.getClass().getMethod("toPay",
                    new Class[]{String.class, String.class, String.class, String.class,BillingCallback.class});
            method.setAccessible(true);
            method.invoke(instance,merchantKey,merchantName,orderId,productId,billingCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向服务器提交支付
     * @param order 订单号
     * @param callback 结果回调
     */
    public void uploadPurchases(String  order, PurchaseCallback callback){
        // This path returns silently without logging, unlike toPay.
        if (isInstanceNull()){
            return;
        }
        try {
            Method method = instance.getClass().getMethod("uploadPurchases",
                    new Class[]{String.class, PurchaseCallback.class});
            method.setAccessible(true);
            method.invoke(instance,order,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭计费
     */
    public void terminate(){
        if (isInstanceNull()){
            LogHelper.e(getClass().getSimpleName(),"找不到插件 " + getImplClassName());
            return;
        }
        try {
            Method method = instance.getClass().getMethod("terminate");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重启计费
     */
    public void restart(){
        if (isInstanceNull()){
            LogHelper.e(getClass().getSimpleName(),"找不到插件 " + getImplClassName());
            return;
        }
        try {
            // The public name restart maps to a target method named onRestart. Only this string
            // must match the implementation.
            Method method = instance.getClass().getMethod("onRestart");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 恢复计费
     */
    public void resume(){
        if (isInstanceNull()){
            LogHelper.e(getClass().getSimpleName(),"找不到插件 " + getImplClassName());
            return;
        }
        try {
            // The public name resume maps to onResume on the implementation.
            Method method = instance.getClass().getMethod("onResume");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void handleActivityResult(int requestCode, int resultCode, Intent intent){
        if (isInstanceNull()){
            return;
        }
        try {
            // Both codes are primitive int and are unwrapped from their boxed form by invoke.
            Method method = instance.getClass().getMethod("onActivityResult",
                    new Class[]{int.class,int.class,Intent.class});
            method.setAccessible(true);
            method.invoke(instance,requestCode,resultCode,intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否安装了ONESTORE
     */
    public boolean isOnestoreClientInstalled(Context context){
        if (isInstanceNull()){
            return false;
        }
        try {
            Method method = instance.getClass().getMethod("isOnestoreClientInstalled",new Class[]{Context.class});
            method.setAccessible(true);
            // A null or non-Boolean result throws inside the try and gives false. So false means
            // either not installed or could not be determined.
            return (Boolean) method.invoke(instance,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 检查是否安装了计费服务
     */
    public boolean isServiceInstalled(Context context){
        if (isInstanceNull()){
            return false;
        }
        try {
            Method method = instance.getClass().getMethod("isServiceInstalled",new Class[]{Context.class});
            method.setAccessible(true);
            // Uses the same fallback as isOnestoreClientInstalled: a missing implementation, a
            // failed call or a null result all return false.
            return (Boolean) method.invoke(instance,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * ONESTORE计费服务安装对话框
     */
    public AlertDialog showInstallServerDialog(){
        if (isInstanceNull()){
            return null;
        }
        try {
            Method method = instance.getClass().getMethod("showInstallServerDialog");
            method.setAccessible(true);
            // Returns whatever AlertDialog the target returns. The result is null when the
            // implementation is missing or the result is not an AlertDialog.
            return (AlertDialog) method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * ONESTORE客户端安装对话框
     */
    public AlertDialog showInstallClientDialog(){
        if (isInstanceNull()){
            return null;
        }
        try {
            Method method = instance.getClass().getMethod("showInstallClientDialog");
            method.setAccessible(true);
            // Follows the same null fallback as showInstallServerDialog, but calls the
            // client-install target instead.
            return (AlertDialog) method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
