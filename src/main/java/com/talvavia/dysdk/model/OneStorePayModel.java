/*
 * Runs a store purchase through OneStorePlugin: onCreate shrinks the window, asks the backend for
 * store parameters built from payParams, and only then creates the plugin and starts the purchase.
 * The billing callbacks record the outcome in resultCode and end the page through the base class's
 * onPay methods, except install errors, which show a prompt and leave the page open. A completed
 * purchase is saved, then uploaded by PurchaseTask, and back presses are ignored until that upload
 * finishes. On return to the foreground the page re-checks that the store service and client are
 * installed and lets the plugin continue while no outcome is recorded.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.model.OnestorePayParams;
import com.talvavia.dysdk.common.callback.BillingCallback;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.onestore.OneStorePlugin;

import java.util.HashMap;
import java.util.Map;

public class OneStorePayModel extends BasePayPage {

    /**
     * -1 means no outcome yet; onRestart and onResume only restart or resume the plugin while it
     * holds -1.
     */
    private int resultCode = -1;//1--失败，0--成功, 2--取消
    private PurchaseTask uploadTask;
    /**
     * Null until the backend answers, which is why every lifecycle hook checks it first.
     */
    private OneStorePlugin payPlugin;
    /**
     * Install prompts are built once by the plugin and the same instance is shown again on later
     * calls.
     */
    private AlertDialog installServiceDialog;
    private AlertDialog installClientDialog;

    protected OneStorePayModel(Activity activity, PayParams payParams) {
        super(activity, payParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutResId = getResId("shunbdysdk_activity_pay3");
        activity.setContentView(layoutResId);

        //修改布局宽高
        Window window = activity.getWindow();
        // Removes decor padding and sets the window to wrap its content, so the window is only as
        // large as the layout.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Reset before the request so the page starts with no recorded outcome.
        resultCode = -1;

        // Asynchronous: the plugin and the purchase flow start only inside this callback.
        businessHelper.getOneStorePayParams(payParams.toMap(), new ResponseCallback<OnestorePayParams>() {

            @Override
            public void onResult(OnestorePayParams respData) {
                logDebug("getPayParams " + respData.toString());
                // A backend failure ends the payment at once with the server's message, and
                // payPlugin stays null.
                if (!respData.isSuccess()) {
                    onPayFail(respData.getErrorMsg());
                    return;
                }

                payPlugin = new OneStorePlugin(activity, respData.getApiVersion(), respData.getPayPublicKey());
                payPlugin.toPay(respData.getGoodsId(), respData.getProductName(), respData.getItemType(), respData.getOrderId(), new BillingCallback() {
                    @Override
                    public void onStart() {
                        // The purchase flow has started, so there is still no outcome; the order
                        // is reported to tracking here.
                        resultCode = -1;
                        notifyPayStart();
                    }

                    @Override
                    public void onPurchased(Map<String, String> purchaseData) {
                        resultCode = 0;
                        // Blocks onBackPressed until the upload below finishes.
                        payInProgress = true;

                        // Copies the two purchase fields into the shape the report expects; the
                        // plugin's dataSignature is sent as purchaseSignature.
                        Map<String, String> paidRes = new HashMap<>();
                        paidRes.put("purchaseData", purchaseData.get("purchaseData"));
                        paidRes.put("purchaseSignature", purchaseData.get("dataSignature"));

                        // Persisted before the upload; PurchaseTask removes it only after the
                        // backend accepts the report.
                        dataStore.savePurchase(paidRes);

                        // true makes the task show a toast if it gives up after its retries.
                        uploadTask = new PurchaseTask(activity, paidRes, true);
                        uploadTask.setOnFinishListener(new PurchaseTask.PurchaseTaskCallback() {
                            @Override
                            public void onFinished(PurchaseTask task) {
                                // onFinished runs both when the report succeeds and when the task
                                // gives up, so the page ends as a success either way.
                                payInProgress = false;
                                onPaySuccess();
                            }
                        });
                        // Sends the first report now; the task posts its own retries.
                        uploadTask.run();
                    }

                    @Override
                    public void onError(int resCode, String resMsg) {
                        // Records an outcome so onRestart and onResume stop restarting or resuming
                        // the plugin.
                        resultCode = 1;
                        // -3 shows the service install prompt and -4 or -5 the client prompt,
                        // without ending the payment; any other code fails it with the plugin's
                        // message.
                        if (resCode == -3) {
                            if (installServiceDialog == null) {
                                installServiceDialog = payPlugin.showInstallServerDialog();
                            }
                            installServiceDialog.show();
                        } else if (resCode == -4) {
                            if (installClientDialog == null) {
                                installClientDialog = payPlugin.showInstallClientDialog();
                            }
                            installClientDialog.show();
                        } else if (resCode == -5) {
                            if (installClientDialog == null) {
                                installClientDialog = payPlugin.showInstallClientDialog();
                            }
                            installClientDialog.show();
                        } else {
                            onPayFail(resMsg);
                        }
                    }

                    @Override
                    public void onCancel() {
                        resultCode = 2;
                        onPayCancel();
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The service is checked before the client, so at most one install prompt opens per call;
        // onResume repeats the same checks.
        if (payPlugin != null) {
            if (!payPlugin.isServiceInstalled(activity)) {
                if (installServiceDialog == null) {
                    installServiceDialog = payPlugin.showInstallServerDialog();
                }
                installServiceDialog.show();
            } else {
                if (!payPlugin.isOnestoreClientInstalled(activity)) {
                    if (installClientDialog == null) {
                        installClientDialog = payPlugin.showInstallClientDialog();
                    }
                    installClientDialog.show();
                }
            }
            // Restarts the plugin's flow only if no purchase, error or cancel has been recorded.
            if (resultCode == -1) {
                payPlugin.restart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (payPlugin != null) {
            if (!payPlugin.isServiceInstalled(activity)) {
                if (installServiceDialog == null) {
                    installServiceDialog = payPlugin.showInstallServerDialog();
                }
                installServiceDialog.show();
            } else {
                if (!payPlugin.isOnestoreClientInstalled(activity)) {
                    if (installClientDialog == null) {
                        installClientDialog = payPlugin.showInstallClientDialog();
                    }
                    installClientDialog.show();
                }
            }
            // Same rule as onRestart: the plugin resumes only while resultCode is -1.
            if (resultCode == -1) {
                payPlugin.resume();
            }
        }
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
        if (payPlugin != null) {
            // Releases the plugin; there is nothing to release if the backend never answered.
            payPlugin.terminate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode parameter shadows the field, which this method leaves unchanged; every
        // result is forwarded to the plugin once it exists.
        super.onActivityResult(requestCode, resultCode, data);
        if (payPlugin != null) {
            payPlugin.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While an upload runs, back is swallowed; otherwise it cancels through the base class.
        if (!payInProgress) {
            super.onBackPressed();
        }
    }
}
