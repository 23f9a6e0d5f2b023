/*
 * Reports a completed purchase to the backend and retries on failure, calling a listener once it
 * either succeeds or gives up. It is a Handler that posts itself as the Runnable, so each retry is
 * run() rescheduled with a longer delay. On success it also removes the saved purchase from the
 * data store.
 */
package com.talvavia.dysdk.model;

import android.content.Context;
import android.os.Handler;

import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.data.store.FloatPositionStore;
import com.talvavia.dysdk.util.ParamSigner;

import java.util.Map;

/**
 * Handler's no-argument constructor binds to the creating thread's Looper, so the task must be
 * built on a thread that has one, and retries run on that thread.
 */
public class PurchaseTask extends Handler implements Runnable {

    private BusinessService businessHelper;
    private Context context;
    private FloatPositionStore dataStore;
    private Map<String, String> params;
    private PurchaseTaskCallback listener;
    /**
     * Count of failed reports; reset to 0 on success, on giving up and in cancelRetry.
     */
    private int retryCount = 0;
    private final long retryDelayMillis = 5000;
    private boolean showToastOnFail = false;

    private PurchaseTask() {
    }

    public PurchaseTask(Context context, Map<String, String> params) {
        this(context, params, false);
    }

    public PurchaseTask(Context context, Map<String, String> params, boolean showToastOnFail) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        // Keeps only the application context, used for the toast, so the task holds no reference
        // to the caller's activity.
        this.context = context.getApplicationContext();
        this.businessHelper = BusinessApi.getInstance(context);
        this.dataStore = DataStoreFactory.create(context);
        this.params = params;
        this.showToastOnFail = showToastOnFail;
    }

    @Override
    public void run() {
        // The endpoint follows whichever PayModelEnum reports isHasClass, GOOGLE checked first; if
        // neither does, nothing is sent and the listener is told at once.
        if (PayModelEnum.GOOGLE.isHasClass()) {
            businessHelper.reportGooglePaySuccess(this.params, reportCallback);
        } else if (PayModelEnum.ONESTORE.isHasClass()) {
            businessHelper.reportOneStorePaySuccess(this.params, reportCallback);
        } else if (listener != null) {
            listener.onFinished(this);
        }
    }

    public void cancelRetry() {
        // Drops any pending retry post of this task and starts the count over.
        removeCallbacks(this);
        retryCount = 0;
    }

    // retries with a growing delay, gives up after the sixth failed attempt
    private ResponseCallback reportCallback = new ResponseCallback<EmptyResult>() {
        @Override
        public void onResult(EmptyResult responseData) {
            if (responseData.isSuccess()) {
                retryCount = 0;
                dataStore.removePurchase(params);

                if (listener != null) {
                    listener.onFinished(PurchaseTask.this);
                }
            } else {
                // The delay grows with the count: 5, 10, 15, 20, 25 and 30 seconds, so the report
                // is sent seven times in all before the task gives up.
                if (retryCount <= 5) {
                    retryCount++;
                    postDelayed(PurchaseTask.this, retryCount * retryDelayMillis);
                } else {
                    retryCount = 0;
                    // The listener is still called on give-up, so the callback alone does not tell
                    // it apart from success.
                    if (showToastOnFail) {
                        ToastUtils.showToast(context, "upload fail");
                    }
                    if (listener != null) {
                        listener.onFinished(PurchaseTask.this);
                    }
                }
            }
        }
    };

    public void setOnFinishListener(PurchaseTaskCallback listener) {
        this.listener = listener;
    }

    public String buildQuery() {
        // Signs the stored parameters with ParamSigner; nothing in this class calls it.
        return ParamSigner.sign(params);
    }

    public interface PurchaseTaskCallback {

        void onFinished(PurchaseTask task);
    }
}
