package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.model.BytesResponse;
import com.talvavia.dysdk.ui.callback.ImageCallback;

public class ImagePresenter extends BasePresenter implements ImageContract {

    private ImageCallback view;

    public ImagePresenter(Context context, ImageCallback view) {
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
