/*
 * Picks the payment page for a PayModelEnum: GOOGLE gets PayPage, ONESTORE gets OneStorePayModel,
 * and any other value, null included, gets WebPayModel.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;

import com.talvavia.dysdk.entity.PayParams;

public class PayModelFactory {

    public BasePayPage createModel(Activity activity, PayParams payParams) {
        // Passing null means this overload always yields WebPayModel.
        return createModel(null, activity, payParams);
    }

    public BasePayPage createModel(PayModelEnum modelEnum, Activity activity, PayParams payParams) {
        if (modelEnum == PayModelEnum.GOOGLE) {
            return new PayPage(activity, payParams);
        }
        if (modelEnum == PayModelEnum.ONESTORE) {
            return new OneStorePayModel(activity, payParams);
        }
        return new WebPayModel(activity, payParams);
    }
}
