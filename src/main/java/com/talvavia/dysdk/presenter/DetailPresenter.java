/*
 * Fetches the bytes at a URL for a PayCallback view. It shows the loading message, requests the
 * URL through the business service, then dismisses progress and hands the raw byte response to the
 * view unchanged.
 */
package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.model.BytesResponse;
import com.talvavia.dysdk.ui.callback.PayCallback;

public class DetailPresenter extends BasePresenter implements DetailContract {

    private PayCallback view;

    public DetailPresenter(Context context, PayCallback view) {
        super(context);
        this.view = view;
    }

    @Override
    public void downloadImage(String url) {
        view.showMessage(getString("shunbdy_sdk_msg_loading"));
        api.requestByUrl(url, new ResponseCallback<BytesResponse>() {
            @Override
            public void onResult(BytesResponse response) {
                view.dismissProgress();
                view.onResult(response);
            }
        });
    }
}
