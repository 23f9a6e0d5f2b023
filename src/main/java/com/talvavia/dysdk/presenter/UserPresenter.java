/*
 * Backs the payment flow for a PayProcessCallback view. checkForceAppPay shows a loading message,
 * sends the uid, then dismisses progress and passes the reply on; loadGooglePayParams sends the
 * caller's map as given and hands the returned parameters to the view.
 */
package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GooglePayParams;
import com.talvavia.dysdk.ui.callback.PayProcessCallback;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter extends BasePresenter implements UserContract {

    private PayProcessCallback view;

    public UserPresenter(Context context, PayProcessCallback view) {
        super(context);
        this.view = view;
    }

    @Override
    public void checkForceAppPay(String uid) {
        view.showMessage(getString("shunbdy_sdk_msg_loading"));
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        api.forceAppPay(params, new ResponseCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult response) {
                view.dismissProgress();
                view.onResult(response);
            }
        });
    }

    @Override
    public void loadGooglePayParams(Map<String, String> params) {
        // No progress message is shown here and none is dismissed, so any spinner is the caller's
        // to manage.
        api.getGooglePayParams(params, new ResponseCallback<GooglePayParams>() {
            @Override
            public void onResult(GooglePayParams response) {
                view.onResult(response);
            }
        });
    }
}
