package com.talvavia.dysdk.common.callback;

import java.util.Map;

/**
 * Events of one store purchase, from the buy screen's start to its end.
 */
public interface BillingCallback {
    /**
     * This comes first, when the buy screen starts, and the other events follow it.
     */
    void onStart();

    /**
     * The store's receipt, e.g. keys purchaseData and dataSignature.
     */
    void onPurchased(Map<String, String> purchaseData);

    void onError(int code, String msg);

    void onCancel();
}
