/*
 * Carries the order parameters from a pay-params response; the inherited parseBody and parseData
 * fill its five annotated String fields from the data object.
 */
package com.talvavia.dysdk.business.model;

import com.talvavia.dysdk.business.annotation.JsonField;

public class GooglePayParams extends BaseResponse {
    /**
     * Every field is a String read through optString, so a numeric goods_id or timestamp arrives
     * as its text and a missing key as an empty string.
     */
    @JsonField(value = "goods_id")
    private String goodsId;
    @JsonField(value = "item_type")
    private String itemType;
    @JsonField(value = "order_id")
    private String orderId;
    @JsonField(value = "timestamp")
    private String timestamp;
    @JsonField(value = "tmp_token")
    private String tmpToken;

    @Override
    protected BaseResponse self() {
        return asGooglePayParams();
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Setters here return void, unlike the chaining setters of the other models, so they cannot be
     * chained.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTmpToken() {
        return tmpToken;
    }

    public void setTmpToken(String tmpToken) {
        this.tmpToken = tmpToken;
    }

    /**
     * Includes every field, but not the base flag or code.
     */
    @Override
    public String toString() {
        return "GooglePayParamsResult{" +
                "goodsId='" + goodsId + '\'' +
                ", itemType='" + itemType + '\'' +
                ", orderId='" + orderId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", tmpToken='" + tmpToken + '\'' +
                '}';
    }

    protected GooglePayParams asGooglePayParams() {
        return this;
    }
}
