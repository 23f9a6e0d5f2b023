/*
 * Runs one Google purchase inside a host activity, step by step. onCreate sets the layout, creates
 * the billing proxy and asks the presenter for pay parameters. onResult checks those parameters
 * and starts the purchase, onPurchased saves the purchase data and runs a verification task, and
 * the task's completion reports success. Bad parameters, billing errors and cancellation end in
 * onPayFail or onPayCancel. The proxy is created before the presenter is asked, onActivityResult
 * forwards results to it, and onDestroy disconnects it.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.business.model.GooglePayParams;
import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.common.callback.BillingCallback;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.google.GooglePayProxy;
import com.talvavia.dysdk.presenter.UserContract;
import com.talvavia.dysdk.presenter.UserPresenter;

import java.util.HashMap;
import java.util.Map;

public class PayPage extends BasePayPage {

    private PayPage() {
        // do not use this
    }

    /**
     * Built with this page as its view, so onResult and showMessage are called back here.
     */
    private UserContract          presenter;


    private GooglePayProxy googleBilling;

    /**
     * Kept in a field so the verification task stays referenced after the billing callback
     * returns; each purchase replaces it.
     */
    private PurchaseTask            verifier;


    protected PayPage(Activity activity, PayParams params) {
        super(activity, params);
        this.presenter = new UserPresenter(activity, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int resId = getResId("shunbdysdk_activity_pay3");
        activity.setContentView(resId);
        Window win = activity.getWindow();
        // Padding is removed and the window is sized WRAP_CONTENT, so the window takes the size of
        // its layout instead of filling the screen.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        // 初始化支付
        googleBilling = new GooglePayProxy(activity, ShunbDySdkImpl.getInstance().getGoogleInappPayVersion());

        // The pay params go to the presenter, whose result arrives in onResult(GooglePayParams).
        presenter.loadGooglePayParams(payParams.toMap());

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // googleBilling stays null if onCreate never reached the step that creates it.
        if (googleBilling != null) {
            googleBilling.disconnectPayService();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (googleBilling != null) {
            // Every result goes to the proxy whatever its requestCode; any filtering is left to
            // the proxy.
            googleBilling.forwardActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onResult(GooglePayParams googlePayParams) {
        // A failed parameter load ends the pay with the presenter's error message, before the item
        // type is checked.
        if (!googlePayParams.isSuccess()) {
            onPayFail(googlePayParams.getErrorMsg());
            return;
        }
        GoogleItemType type = null;
        // Only the inapp and subs item types are accepted. Any other value fails the pay with a
        // message before pay is called.
        if (GoogleItemType.ITEM_TYPE_INAPP.getValue().equals(googlePayParams.getItemType())) {
            type = GoogleItemType.ITEM_TYPE_INAPP;
        }

        if (type == null && GoogleItemType.ITEM_TYPE_SUBS.getValue().equals(googlePayParams.getItemType())) {
            type = GoogleItemType.ITEM_TYPE_SUBS;
        }

        if (type == null) {
            onPayFail("item type is null");
            return;
        }

        // Each billing callback maps to one page outcome: onStart announces the pay, onCancel
        // cancels, onError fails with the message and onPurchased starts verification.
        googleBilling.pay(googlePayParams.getGoodsId(), type,
                          googlePayParams.getOrderId(), new BillingCallback() {

                    @Override
                    public void onCancel() {
                        onPayCancel();
                    }


                    @Override
                    public void onPurchased(Map<String, String> responseData) {
                        // While payInProgress is true, onBackPressed is ignored, so the page cannot
                        // close until verification finishes.
                        PayPage.this.payInProgress = true;
                        Map<String, String> params = new HashMap<String, String>();
                        // The billing keys purchaseData and dataSignature are renamed to
                        // inapp_purchase_data and inapp_data_signature. The same map is passed to
                        // the pending-purchase store and to the verifier.
                        params.put("inapp_purchase_data", responseData.get("purchaseData"));
                        params.put("inapp_data_signature", responseData.get("dataSignature"));
                        // Saved before verification starts, so the purchase data is stored even if
                        // verification never finishes.
                        PayPage.this.dataStore.savePurchase(params);

                        verifier = new PurchaseTask(activity, params, true);
                        verifier.setOnFinishListener(new PurchaseTask.PurchaseTaskCallback() {
                            @Override
                            public void onFinished(PurchaseTask task) {
                                // The flag is cleared before success is reported, so back presses
                                // work again once the task finishes.
                                PayPage.this.payInProgress = false;
                                PayPage.this.onPaySuccess();
                            }
                        });
                        verifier.run();
                    }


                    @Override
                    public void onError(int resultCode, String msg) {
                        // Only the message is passed on; resultCode is dropped.
                        onPayFail(msg);
                    }


                    @Override
                    public void onStart() {
                        notifyPayStart();
                    }

                });

    }


    @Override
    public void onBackPressed() {
        if (!payInProgress) {
            super.onBackPressed();
        }
    }

    /**
     * Presenter messages are not shown on this page.
     */
    @Override
    public void showMessage(String msg) {
    }
}
