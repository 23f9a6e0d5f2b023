/*
 * Drives the gift screens for an ActionCallback view. Each method shows a progress message, sends
 * its parameters to the business service, and in the callback dismisses progress before passing
 * the result to the view unchanged. Success and failure are both left for the view to judge.
 */
package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GiftItemList;
import com.talvavia.dysdk.business.model.GiftPackageList;
import com.talvavia.dysdk.ui.callback.ActionCallback;

import java.util.HashMap;
import java.util.Map;

public class GiftPresenter extends BasePresenter implements GiftContract {

    private ActionCallback view;

    public GiftPresenter(Context context, ActionCallback view) {
        super(context);
        this.view = view;
    }

    @Override
    public void fetchGiftList() {
        view.showMessage(getString("shunbdy_sdk_msg_loading"));
        // The package list request carries no parameters, so an empty map is sent.
        api.fetchGift(new HashMap<String, String>(), new ResponseCallback<GiftPackageList>() {
            @Override
            public void onResult(GiftPackageList response) {
                view.dismissProgress();
                view.onResult(response);
            }
        });
    }

    @Override
    public void exchangeGift(String giftId, String extend) {
        view.showMessage(getString("shunbdy_sdk_msg_processing"));
        // HashMap accepts null values, so a null gift id or extend is put as given.
        Map<String, String> map = new HashMap<>();
        map.put("gift_id", giftId);
        map.put("extend", extend);
        api.fetchGiftPositive(map, new ResponseCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult response) {
                view.dismissProgress();
                view.onResult(response);
            }
        });
    }

    @Override
    public void fetchGiftDetail(String giftId) {
        view.showMessage(getString("shunbdy_sdk_msg_loading"));
        Map<String, String> map = new HashMap<>();
        map.put("gift_id", giftId);
        // The detail lookup goes through fetchGiftList keyed by gift_id and yields a GiftItemList.
        api.fetchGiftList(map, new ResponseCallback<GiftItemList>() {
            @Override
            public void onResult(GiftItemList response) {
                view.dismissProgress();
                view.onResult(response);
            }
        });
    }
}
