/*
 * Base for the payment pages: it holds the host activity, the pay parameters and helpers for
 * resource lookup, backend calls and the purchase store, all set by the two-argument constructor.
 * Subclasses drive a payment and end it through onPaySuccess, onPayFail or onPayCancel, which all
 * funnel into finishPay and hand one PayResult to ShunbDySdkImpl. The lifecycle and result hooks
 * are empty here, so a subclass overrides only the ones it needs. showMessage and dismissProgress
 * share a single lazily built loading dialog.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GooglePayParams;
import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.ui.dialog.LoadingDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.data.store.FloatPositionStore;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.ui.callback.PayProcessCallback;

public class BasePayPage implements PayProcessCallback {


    protected Activity activity;
    protected ResourceHelper resourceHelper;
    protected BusinessService businessHelper;
    /**
     * Purchase store; OneStorePayModel saves each completed purchase here before uploading it.
     */
    protected FloatPositionStore dataStore;
    protected PayParams payParams;
    protected final int timeoutMillis = 10000;
    protected LoadingDialog progressDialog;
    /**
     * Set by subclasses while a purchase upload runs; OneStorePayModel ignores back presses while
     * it is true.
     */
    protected boolean payInProgress = false;


    /**
     * Leaves every field null; only the two-argument constructor makes the helpers and finishPay
     * usable.
     */
    protected BasePayPage() {
    }

    /**
     * Rejects a null activity or null payParams up front, because the helpers built below and
     * finishPay read both.
     */
    protected BasePayPage(Activity activity, PayParams payParams) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        if (payParams == null) {
            throw new NullPointerException("payParams is null");
        }
        this.activity = activity;
        this.payParams = payParams;
        this.resourceHelper = new ResourceHelper(activity);
        this.businessHelper = BusinessApi.getInstance(activity);
        this.dataStore = DataStoreFactory.create(activity);
    }

    protected <T extends View> T findViewByName(String name) {
        return activity.findViewById(resourceHelper.getResourceId(name));
    }

    protected String getStringByName(String name) {
        return activity.getResources().getString(getResId(name));
    }

    protected int getResId(String name) {
        return resourceHelper.getResourceId(name);
    }

    @Override
    public LoadingDialog getProgressDialog() {
        // Built once and reused; it is not cancelable, so back or an outside touch cannot hide it
        // while a step runs.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showMessage(String msg) {
        // Reuses the single dialog, so repeated calls only replace its text, as WebPayModel does
        // with its page-load counter.
        progressDialog = getProgressDialog();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // Does nothing when no dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * In the base page, back always ends the payment as cancelled; subclasses override this to
     * block or redirect it.
     */
    public void onBackPressed() {
        onPayCancel();
    }

    protected void logDebug(String msg) {
        // Logs at error level with the runtime subclass name as the tag, so each page's lines can
        // be told apart.
        LogHelper.e(getClass().getSimpleName(), msg);
    }

    protected void notifyPayStart() {
        // Argument order here is currency before fee, the reverse of the revenue calls below.
        ShunbDySdkImpl.getInstance().trackOrder(payParams.getCurrency(), payParams.getFee());
    }

    protected void reportPayEvents() {
        // Revenue is reported only from onPaySuccess; WebPayModel swaps the last call for a
        // third-party variant.
        ShunbDySdkImpl.getInstance().trackFacebookRevenue(payParams.getFee(), payParams.getCurrency());
        ShunbDySdkImpl.getInstance().trackGoogleRevenue(payParams.getFee(), payParams.getCurrency());
        ShunbDySdkImpl.getInstance().trackAnalyticsRevenue(payParams.getFee(), payParams.getCurrency());
        ShunbDySdkImpl.getInstance().trackEventGoogleRevenue(payParams.getFee(), payParams.getCurrency());
    }

    protected void onPaySuccess() {
        reportPayEvents();
        finishPay(0, getStringByName("shunbdy_sdk_msg_succ_pay"));
    }

    protected void onPayFail(String errMsg) {
        finishPay(-1, errMsg);
    }

    protected void onPayCancel() {
        finishPay(-2, getStringByName("shunbdy_sdk_msg_fail_pay_cancel"));
    }

    // 0 = success, -1 = failure, -2 = cancelled
    protected void finishPay(int resultCode, String msg) {
        // The result starts as failed, so a code other than 0, -1 or -2 still reports failure;
        // e.g. onPayCancel passes -2 and setCancel replaces the initial fail. The message and
        // payParams' ext value go with every outcome.
        PayResult payResult = new PayResult()
                .setFail()
                .setErrorMsg(msg)
                .setExtra(payParams.getExt());
        if (resultCode == 0) {
            payResult.setSeccuss();
        } else if (resultCode == -1) {
            payResult.setFail();
        } else if (resultCode == -2) {
            payResult.setCancel();
        }
        // Every outcome, success included, reaches the SDK through this one call with the host
        // activity.
        ShunbDySdkImpl.getInstance().finishPayResult(activity, payResult, true);
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    /**
     * Empty hooks named after the activity callbacks; subclasses override those they need.
     */
    public void onStart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResult(GooglePayParams params) {

    }

    @Override
    public void onResult(EmptyResult result) {
        
    } 

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

}
