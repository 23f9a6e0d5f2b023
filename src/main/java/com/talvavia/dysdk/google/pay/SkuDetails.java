/*
 * Parses one product-details JSON string into fields with optString, so a missing key gives an
 * empty string rather than an error; the raw JSON is kept for toString. The one-argument
 * constructor defaults the item type to the in-app type. Malformed JSON makes JSONObject throw
 * JSONException, and sneakyThrow rethrows it unchanged although the constructor declares no
 * checked exception.
 */
package com.talvavia.dysdk.google.pay;

import com.talvavia.dysdk.common.GoogleItemType;

import org.json.JSONObject;

public class SkuDetails {

    String itemType;
    String json;

    String productId;
    String productType;
    String price;
    String title;
    String description;

    public SkuDetails(String jsonSkuDetails) {
        this(GoogleItemType.ITEM_TYPE_INAPP, jsonSkuDetails);
    }

    public SkuDetails(GoogleItemType itemType, String jsonSkuDetails) {
        try {
            // A null itemType throws NullPointerException here, which the catch rethrows as it is.
            this.itemType = itemType.getValue();
            this.json = jsonSkuDetails;
            JSONObject details = new JSONObject(this.json);
            this.productId = details.optString("productId");
            this.productType = details.optString("type");
            this.price = details.optString("price");
            this.title = details.optString("title");
            this.description = details.optString("description");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getPrice() {
        return this.price;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + this.json;
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the unchecked cast is erased, so
        // the original Throwable propagates. The return type only lets callers write throw
        // sneakyThrow(e); the method never returns.
        throw (T) thrown;
    }
}
