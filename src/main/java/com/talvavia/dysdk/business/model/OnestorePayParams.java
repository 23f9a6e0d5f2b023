/*
 * Holds the payment parameters for an order: goods ID, item type, order ID, a merchant public key,
 * product name and API version, each tagged with a JsonField name. Its toString also prints the
 * success, code, errorMsg and data fields it inherits from BaseResponse, and self() returns the
 * same instance.
 */
package com.talvavia.dysdk.business.model;

import com.talvavia.dysdk.business.annotation.JsonField;

public class OnestorePayParams extends BaseResponse{

	@JsonField(name = "goods_id")
	private String goodsId;//货物id
	@JsonField(name = "item_type")
	private String itemType;//货物类型
	@JsonField(name = "order_id")
	private String orderId;// 订单id
	@JsonField(name = "pay_public_key")
	private String payPublicKey;//商家公钥
	@JsonField(name = "product_name")
	private String productName;//货物名称
	/**
	 * A primitive int, so it reads 0 until it is set.
	 */
	@JsonField(name = "api_version")
	private int apiVersion;//API版本
	public String getGoodsId() {
		return goodsId;
	}
	/**
	 * The goodsId, itemType and orderId setters return void, so unlike the payPublicKey,
	 * productName and apiVersion setters they cannot be chained.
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
	public String getPayPublicKey() {
		return payPublicKey;
	}
	public OnestorePayParams setPayPublicKey(String payPublicKey) {
		this.payPublicKey = payPublicKey;
		return this;
	}
	public String getProductName() {
		return productName;
	}
	public OnestorePayParams setProductName(String productName) {
		this.productName = productName;
		return this;
	}
	public int getApiVersion() {
		return apiVersion;
	}
	public OnestorePayParams setApiVersion(int apiVersion) {
		this.apiVersion = apiVersion;
		return this;
	}

	/**
	 * Labels the output OnestorePayParamsResult and spells the success key as seccuss.
	 */
	@Override
	public String toString() {
		return "OnestorePayParamsResult{" +
				"goodsId='" + goodsId + '\'' +
				", itemType='" + itemType + '\'' +
				", orderId='" + orderId + '\'' +
				", payPublicKey='" + payPublicKey + '\'' +
				", productName='" + productName + '\'' +
				", apiVersion=" + apiVersion +
				", seccuss=" + success +
				", code='" + code + '\'' +
				", errorMsg='" + errorMsg + '\'' +
				", data='" + data + '\'' +
				'}';
	}


	protected OnestorePayParams asOnestorePayParams() {
		return this;
	}

    @Override
    protected BaseResponse self() {
        return asOnestorePayParams();
    }
}
