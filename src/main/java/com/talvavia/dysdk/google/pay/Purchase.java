/*
 * Wraps one store purchase: keeps the raw purchase JSON and its signature as received, and pulls
 * productId and purchaseToken out of that JSON once in the constructor.
 */
package com.talvavia.dysdk.google.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谷歌商店返回的一条购买记录（INAPP_PURCHASE_DATA 及其签名）
 */
public class Purchase {

    String itemType;
    String purchaseData;
    String dataSignature;

    String productId;
    String token;

    public Purchase(String itemType, String jsonPurchaseData, String signature) throws JSONException {
        this.itemType = itemType;
        this.purchaseData = jsonPurchaseData;
        this.dataSignature = signature;
        // Throws JSONException unless the data is a JSON object; optString makes a missing
        // productId or purchaseToken an empty string.
        JSONObject o = new JSONObject(this.purchaseData);
        this.productId = o.optString("productId");
        this.token = o.optString("purchaseToken");
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getProductId() {
        return this.productId;
    }

    // 消耗时用的 purchaseToken
    public String getToken() {
        return this.token;
    }

    public String getPurchaseData() {
        return this.purchaseData;
    }

    public String getDataSignature() {
        return this.dataSignature;
    }
}
