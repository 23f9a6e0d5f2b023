/*
 * Wraps the Play Store in-app billing v3 service for one Activity: it checks the service exists,
 * binds to it, buys a product and consumes leftover purchases. toPay connects if needed, then
 * startPurchase chains querySkuDetails, queryPurchases and consumePurchases before launchBuyIntent
 * opens the store UI. The host must forward Activity results to onActivityResult, which ends the
 * flow through one of the notify methods. serviceConnection sets the state shared by every step:
 * billingService, connectStatus and the two support flags. Blocking billing calls run on a
 * five-thread pool, and their results are posted back to the main looper, so callbacks run on the
 * UI thread.
 */
package com.talvavia.dysdk.google.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.common.callback.BillingCallback;
import com.talvavia.dysdk.common.callback.PurchaseCallback;
import com.talvavia.dysdk.common.entity.Result;
import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.utils.LogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下面描述中的  v3指Public API v3.
 */
public final class PayHelper {
	/**
	 * 应用内支付结果相关
	 */
	public static final int RESPONSE_OK = 0;//成功
	/**
	 * These are the codes the billing service returns under RESPONSE_CODE. Only these nine have
	 * messages; getResponseMessage turns any other code into "unknown error".
	 */
	private static final int
			RESPONSE_USER_CANCELED = 1,//用户取消
			RESPONSE_SERVICE_UNAVAILABLE = 2,//服务不可用
			RESPONSE_BILLING_UNAVAILABLE = 3,//支付不可用
			RESPONSE_ITEM_UNAVAILABLE = 4,//请求的product不可用于购买
			RESPONSE_DEVELOPER_ERROR = 5,//字段无效
			RESPONSE_ERROR = 6,//一般错误
			RESPONSE_ITEM_ALREADY_OWNED = 7,//您正尝试购买的product已被拥有。
			RESPONSE_ITEM_NOT_OWNED = 8;//您正尝试消耗的product不被拥有。

	/**
	 * RESPONSE_CODE 码与错误信息映射
	 */
	private static final HashMap<Integer, String> responseMessages=new HashMap<>();
	static {
		// Values are string resource names, not display text. They are resolved through
		// getLocalizedString only when a message is needed.
		responseMessages.put(RESPONSE_OK,"shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK");//BILLING_RESPONSE_RESULT_OK
		responseMessages.put(RESPONSE_USER_CANCELED,"shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED");//BILLING_RESPONSE_RESULT_USER_CANCELED
		responseMessages.put(RESPONSE_SERVICE_UNAVAILABLE,"shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE");//BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE
		responseMessages.put(RESPONSE_BILLING_UNAVAILABLE,"shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");//BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
		responseMessages.put(RESPONSE_ITEM_UNAVAILABLE,"shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");//BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE
		responseMessages.put(RESPONSE_DEVELOPER_ERROR,"shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");//BILLING_RESPONSE_RESULT_DEVELOPER_ERROR
		responseMessages.put(RESPONSE_ERROR,"shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR");//BILLING_RESPONSE_RESULT_ERROR
		responseMessages.put(RESPONSE_ITEM_ALREADY_OWNED,"shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");//BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
		responseMessages.put(RESPONSE_ITEM_NOT_OWNED,"shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");//BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED
	}

	/**
	 * 是否支持v3内购
	 */
	private boolean inAppSupported = false;

	/**
	 * 是否支持v3订阅
	 */
	private boolean subsSupported = false;

	/**
	 * v3服务链接状态 <br/>
	 */
	private Status connectStatus = Status.SERVICE_CONNECT_STATUS_NOT;

	/**
	 * Used to bind the service, read resources and start the purchase UI. Every public entry point
	 * throws NullPointerException if it is null.
	 */
	private Activity activity;// android.app.Activity
	private final String packageName;//app包名
	private ResourceHelper resHelper;//目标app资源帮助
	private ExecutorService executor;//线程池
	private Handler mainHandler;//线程通讯
	/**
	 * Null until onServiceConnected, and set back to null by onServiceDisconnected. While it is
	 * null, the query and consume methods fail at once with serverNullMsg.
	 */
	private IInAppBillingService billingService;//与Google Store服务通讯，价格查询，获取订单详情，消费订单等
	/**
	 * Holds only the most recent caller's callback, because connectPayService overwrites it on
	 * each call. onServiceConnected never clears it, so a later reconnection calls it again.
	 */
	private Callback<Status> connectCallback;
	/**
	 * Cleared after each notify method, so one toPay produces at most one onError, onCancel or
	 * onPurchased.
	 */
	private BillingCallback payCallback;
	/**
	 * Set by toPay and read later by startPurchase and launchBuyIntent after the async steps. A
	 * second toPay before the first finishes replaces both fields and payCallback.
	 */
	private String productId;
	private String developerPayload;
	/**
	 * 商家认证，针对谷歌V3支付
	 */
	private String publicKey="";
	/**
	 * These defaults are replaced by localized strings in the constructor.
	 */
	private String itemTypeErrorMsg = "itemType Error";
	private String serverNullMsg = "";
	private String emptyProductIdMsg = "";
	/**
	 * Passed as the API level to every billing call, including isBillingSupported.
	 */
	private int apiVersion = 5;//版本API ，默认为5

	/**
	 * Passes an empty key, so purchase signatures are not verified.
	 */
	public PayHelper(Activity activity, int apiVersion) {
		this(activity, apiVersion, "");
	}

	/**
	 * @param activity 发起谷歌支付的Activity <br>
	 * @param apiVersion  google支付服务的版本号 <br>
	 * @param publicKey 商家认证key，针对谷歌V3支付 <br>
	 */
	public PayHelper(Activity activity, int apiVersion, String publicKey) {
		if (activity == null) {
			throw new NullPointerException("activity is null");
		}
		this.activity = activity;
		this.apiVersion = apiVersion;
		// Cached once because every billing request sends the caller's package name.
		packageName = this.activity.getPackageName();
		resHelper = new ResourceHelper(activity);
		// Billing AIDL calls block, so they run here. mainHandler then posts results to the main
		// looper, so all Callback results run on the UI thread.
		executor = Executors.newFixedThreadPool(5);
		mainHandler = new Handler(Looper.getMainLooper());
		// Null becomes "", and trimming means a whitespace-only key also turns verification off.
		this.publicKey = publicKey == null ? "" : publicKey.trim();
		// Message strings are looked up once here, so these resources must exist when the helper
		// is created.
		itemTypeErrorMsg = getLocalizedString("shunbdy_sdk_msg_pay3_item_type_error");
		serverNullMsg = getLocalizedString("shunbdy_sdk_msg_pay3_server_null");
		emptyProductIdMsg = getLocalizedString("shunbdy_sdk_msg_pay3_empty_product_id");
	}

	/**
	 * 释放支付服务连接~
	 */
	public void disPayServiceConnection(){
		if (this.activity == null) {
			throw new NullPointerException("activity is null");
		}
		// Unbinds only while connected or connecting. connectStatus and billingService keep their
		// values here; onServiceDisconnected is the only code that clears billingService.
		if (getConnectStatus()== Status.SERVICE_CONNECT_STATUS_SECCUSS|| getConnectStatus()== Status.SERVICE_CONNECT_STATUS_CONNECTING){
			if (connectStatus== Status.SERVICE_CONNECT_STATUS_DISCONNECTED){
				LogHelper.e("disConnection", "已断开谷歌支付服务");
			}else {
				activity.unbindService(serviceConnection);
			}

		}
	}

	/**
	 * 付费 <br>
	 * @param productId 商品ID，你在谷歌商店里注册的ID。<br>
	 * @param itemType 品种类型，订阅或者内购。 <br>
	 * @param extendData 扩展参数，作为developerPayload传给谷歌支付。<br>
	 * @param cb 付款结果回调。<br>
	 */
	public void toPay(final String productId, final GoogleItemType itemType, String extendData, BillingCallback cb) {
		if (this.activity == null) {
			throw new NullPointerException("activity is null");
		}
		// Stored before any check, because the connect callback and the query chain read them
		// later from fields rather than parameters.
		this.productId = productId;
		this.developerPayload = extendData;
		payCallback = cb;

		// The package-manager check runs before binding. Every failure goes to notifyError, which
		// calls cb.onError(-1, msg) and drops cb.
		if (!this.isPayServiceAvailable()) {//google 支付服务是否可用
			notifyError(getLocalizedString("shunbdy_sdk_msg_google_pay_support_not"));//不支持google play 支付
			return;
		}
		if (itemType == null) {
			notifyError(getLocalizedString("shunbdy_sdk_msg_pay3_item_type_error"));//商品类型错误
			return;
		}

		// If already connected, the purchase starts now. Otherwise the purchase continues inside
		// the connect callback. If a bind is already pending, connectPayService answers CONNECTING
		// at once, so this path reports a connection failure first.
		if (connectStatus == Status.SERVICE_CONNECT_STATUS_SECCUSS) {
			startPurchase(itemType);//开始支付
		} else {
			connectPayService(new Callback<PayHelper.Status>() {
				@Override
				public void onResult(Status status) {
					log("_payServiceConnected " + status.name());
					if (status != Status.SERVICE_CONNECT_STATUS_SECCUSS) {
						notifyError(getLocalizedString("shunbdy_sdk_msg_pay3_fail_connect_pay_service"));//谷歌服务连接失败
					} else {
						startPurchase(itemType);
					}
				}
			});
		}
	}

	/**
	 * 处理谷歌商店未消耗的全部ConsumablePurchase消耗品 <br>
	 * @param itemType 有ITEM_TYPE_INAPP (一次性)和ITEM_TYPE_SUBS (订阅) <br>
	 * @param callback 返回提示信息及谷歌返回的商品数据和签名列表 <br>
	 */
	public void uploadPurchases(final GoogleItemType itemType, final PurchaseCallback callback) {
		if (this.activity == null) {
			throw new NullPointerException("activity is null");
		}
		// Unlike toPay, the item type is checked before service availability. Every early exit
		// hands the callback an empty list and a localized message.
		if (itemType==null){
			//商品类型错误
			if (callback!=null){
				callback.onResult(getLocalizedString("shunbdy_sdk_msg_pay3_item_type_error"), new ArrayList<Map<String, String>>());
			}
			return;
		}
		if (!this.isPayServiceAvailable()) {
			//不支持google play 支付
			if (callback!=null){
				callback.onResult(getLocalizedString("shunbdy_sdk_msg_google_pay_support_not"), new ArrayList<Map<String, String>>());
			}
			return;
		}
		if (connectStatus == Status.SERVICE_CONNECT_STATUS_SECCUSS) {
			fetchAndUploadPurchases(itemType, callback);
		} else {
			connectPayService(new Callback<PayHelper.Status>() {
				@Override
				public void onResult(Status status) {
					log("_payServiceConnected " + status.name());
					if (status != Status.SERVICE_CONNECT_STATUS_SECCUSS) {
						//谷歌服务连接失败
						if (callback!=null){
							callback.onResult(getLocalizedString("shunbdy_sdk_msg_pay3_fail_connect_pay_service"), new ArrayList<Map<String, String>>());
						}
					} else {
						fetchAndUploadPurchases(itemType, callback);
					}
				}
			});
		}
	}

	/**
	 * 内部处理谷歌商店未消耗商品消耗
	 *
	 * @param itemType 商品类型
	 * @param callback 回调
	 */
	private void fetchAndUploadPurchases(final GoogleItemType itemType, final PurchaseCallback callback) {
		//空列表表示不过滤商品ID，获取全部未消耗商品
		List<String> productIds = new ArrayList<>();
		// The empty id list means queryPurchases applies no product filter, so every unconsumed
		// purchase of this type is fetched, across all pages.
		queryPurchases(productIds, itemType, new Callback<Result<ProductStore>>() {
			@Override
			public void onResult(final Result<ProductStore> result) {
				if (!result.isSuccess()) {
					if (callback!=null){
						callback.onResult(result.getMessage(), new ArrayList<Map<String, String>>());
					}
					return;
				}

				final ArrayList<Purchase> purchases = result.getData().getPurchases();
				// "no data" is a literal and is not localized, unlike the other messages passed to
				// this callback.
				if (purchases.isEmpty()) {
					if (callback!=null){
						callback.onResult("no data",new ArrayList<Map<String, String>>());
					}
					return;
				}

				// The callback gets every fetched purchase whether or not its consume call
				// succeeded. For example, if 3 are fetched and 1 fails to consume, it still gets 3
				// maps and an empty message. The consume outcome is only logged.
				consumePurchases(purchases, new Callback<Result<ArrayList<Purchase>>>() {
					@Override
					public void onResult(Result<ArrayList<Purchase>> result) {
						if (callback!=null){
							List<Map<String, String>> list = new ArrayList<>();
							for (Purchase purchase : purchases) {
								Map<String, String> map = new HashMap<>();
								map.put("inapp_purchase_data", purchase.getPurchaseData());
								map.put("inapp_data_signature", purchase.getDataSignature());
								list.add(map);
							}
							callback.onResult("",list);
						}
						log(result.getMessage());

					}
				});
			}
		});
	}

	/**
	 * 活动结果回调，用户可能点击返回上次界面
	 *
	 * @param requestCode 启动请求码
	 * @param resultCode  结果码
	 * @param data        返回数据
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10000 matches the request code that launchBuyIntent passes to
		// startIntentSenderForResult. Results for other request codes belong to the host and are
		// ignored.
		if (requestCode != 10000) {
			return;
		}
		// RESULT_CANCELED maps to onCancel. Any other result that is not OK becomes a generic
		// payment failure.
		if (resultCode == Activity.RESULT_CANCELED) {//用户取消
			notifyCancel();
		}else if (resultCode != Activity.RESULT_OK){
			notifyError(getLocalizedString("shunbdy_sdk_msg_fail_pay"));
		} else {
			// A missing RESPONSE_CODE extra defaults to OK, so the result then depends only on the
			// purchase data and signature extras.
			int code = data.getIntExtra("RESPONSE_CODE", RESPONSE_OK);
			if (code != RESPONSE_OK) {
				notifyError(getResponseMessage(code));
			} else {
				notifyPurchaseResult(data);
			}
		}
	}

	/**
	 * 此Google Play 商店的响应码返回
	 *
	 * @param code 响应码
	 * @return 响应码对应的提示信息
	 */
	private String getResponseMessage(int code) {
		// Codes outside the map, for example the -1 that querySkuDetails uses when the key is
		// absent, are not localized.
		if (responseMessages.containsKey(code)){
			return getLocalizedString(responseMessages.get(code));
		}
		return "unknown error";
	}

	/**
	 * 获取是否支持内购
	 * @return true支持，false不支持
	 */
	private boolean isInAppSupported() {
		return inAppSupported;
	}

	/**
	 * 获取是否支持订阅
	 * @return true支持，false不支持
	 */
	private boolean isSubsSupported() {
		return subsSupported;
	}

	/**
	 * google play service 连接状态
	 *
	 * @return 连接状态
	 */
	private final Status getConnectStatus() {
		return connectStatus;
	}

	/**
	 * 检测设备上是否有可用的Google Play 支付服务
	 *
	 * @return true可用，false不可用
	 */
	private boolean isPayServiceAvailable() {
		if (this.activity == null) {
			throw new NullPointerException("activity is null");
		}
		// connectPayService binds with this same explicit action and package. The service counts
		// as available only if at least one service resolves for it.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		PackageManager pm = this.activity.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentServices(serviceIntent, 0);
		return !(list == null || list.size() == 0);
	}

	/**
	 * 连接Google Play 支付服务，不会弹出任何UI～ <br>
	 * 从设备内部服务初始化支付订阅相关状态，列如：是否支持订阅等 <br>
	 * 在服务连接成功后（connectStatus == Status.SERVICE_CONNECT_STATUS_SECCUSS）才可以调用其它方法 <br>
	 */
	private void connectPayService(Callback<Status> lst) {
		if (this.activity == null) {
			throw new NullPointerException("activity is null");
		}
		// Because the stored callback is replaced here, a caller told CONNECTING below is called
		// again from onServiceConnected once the pending bind completes.
		this.connectCallback =  lst;
		log("currStatus " + connectStatus.name());
		if (this.isPayServiceAvailable()) {
			// When connected or connecting, the current status is reported at once and no second
			// bind starts.
			if (connectStatus == Status.SERVICE_CONNECT_STATUS_SECCUSS) {
				if (lst!=null) {
					lst.onResult(connectStatus);
				}
			} else if (connectStatus == Status.SERVICE_CONNECT_STATUS_CONNECTING) {
				if (lst!=null) {
					lst.onResult(connectStatus);
				}
			} else {
				// SUPPORT_NOT is kept once set, so later calls report it without binding again.
				if (connectStatus == Status.SERVICE_CONNECT_STATUS_SUPPORT_NOT) {
					lst.onResult(connectStatus);
					return;
				}
				// Set before bindService so that calls arriving during the bind see CONNECTING and
				// do not bind twice.
				connectStatus = Status.SERVICE_CONNECT_STATUS_CONNECTING;
				Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
				serviceIntent.setPackage("com.android.vending");
				this.activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
			}
		} else {
			connectStatus = Status.SERVICE_CONNECT_STATUS_SUPPORT_NOT;
			lst.onResult(connectStatus);
		}
	}

	/**
	 * 查询Google Play 商店单个product详细信息，主要是价格信息，异步回调返回的是主线程。<br>
	 */
	private void querySkuDetails(String productId, GoogleItemType itemType, Callback<Result<ArrayList<SkuDetails>>> lst) {
		// Wraps the single id in a list. A null or blank id is filtered out later, which ends in
		// the empty-product-id failure.
		querySkuDetails(Arrays.asList(productId), itemType, lst);
	}

	/**
	 * 查询product列表详细信息，异步回调返回的是主线程。<br>
	 * @param productIdArray 商品id列表<br>
	 * @param itemType 商品类型。有一次的商品ITEM_TYPE_INAPP,和订阅商品ITEM_TYPE_SUBS<br>
	 * @param lst 回调 <br>
	 */
	private void querySkuDetails(List<String> productIdArray, final GoogleItemType itemType, final Callback<Result<ArrayList<SkuDetails>>> lst) {//final 因为在多线程中使用
		final Result<ArrayList<SkuDetails>> rslt = new Result<>();
		// Precondition failures call the callback synchronously on the calling thread. Only the
		// worker path reaches the main thread through mainHandler.
		if (this.billingService == null) {
			if (lst!=null) {
				rslt.markFailure().setMessage(serverNullMsg);
				lst.onResult(rslt);
			}
			return;
		}
		if (!GoogleItemType.ITEM_TYPE_INAPP.equals(itemType) && !GoogleItemType.ITEM_TYPE_SUBS.equals(itemType)) {
			if (lst!=null) {
				rslt.markFailure().setMessage(itemTypeErrorMsg);
				lst.onResult(rslt);
			}
			return;
		}
		// Null and blank ids are dropped; for example ["a", " ", null] becomes ["a"]. If nothing
		// is left, the call fails before any request is made.
		final ArrayList<String> skuIds = new ArrayList<>();
		if (productIdArray != null && productIdArray.size() > 0) {
			for (String p : productIdArray) {
				if (p != null && !p.trim().isEmpty()) {
					skuIds.add(p);
				}
			}
		}
		if (skuIds.size() == 0) {
			if (lst!=null) {
				rslt.markFailure().setMessage(emptyProductIdMsg);
				lst.onResult(rslt);
			}
			return;
		}

		this.executor.execute(new Runnable() {
			@Override
			public void run() {
				final Result<ArrayList<SkuDetails>> r = new Result<>();
				final ArrayList<SkuDetails> detailsList = new ArrayList<>();
				r.setData(detailsList);
				try {
					Bundle queryProduct = new Bundle();
					// ITEM_ID_LIST is the key the service reads the product ids from, and
					// DETAILS_LIST is the key of its reply.
					queryProduct.putStringArrayList("ITEM_ID_LIST", skuIds);//"ITEM_ID_LIST""DETAILS_LIST"固定不变
					Bundle skuDetails = billingService.getSkuDetails(apiVersion,
							packageName,
							itemType.getValue(),
							queryProduct);
					// If RESPONSE_CODE is missing, this falls back to -1, which maps to "unknown
					// error".
					int response = skuDetails.getInt("RESPONSE_CODE", -1);
					if (response != RESPONSE_OK) {
						String msg = getResponseMessage(response);//错误返回
						r.markFailure().setMessage(msg);
					} else {
						final ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
						if (responseList != null) {
							for (String thisResponse : responseList) {
								// Builds one SkuDetails for each JSON string the service returned.
								final SkuDetails details = new SkuDetails(itemType, thisResponse);
								detailsList.add(details);
							}
						}
						// An OK reply with no details means none of the ids is listed for this
						// item type, so it counts as a failure.
						if (detailsList.size() == 0) {
							r.markFailure().setMessage(getLocalizedString("shunbdy_sdk_msg_pay3_buy_support_not_product"));
						} else
							r.markSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();
					r.markFailure().setException(e);
				} finally {
					// The post is in finally, so the callback fires once in every outcome,
					// including exceptions and early returns.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (lst != null) {
								lst.onResult(r);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * 查询某个已购数据（未消耗，google说法：ConsumablePurchase），异步回调返回的是主线程。
	 *
	 * @param productId 产品ID<br>
	 * @param itemType  上架的产品类型，一次性和订阅
	 * @param lst       异步结果回调。
	 */
	private void queryPurchases(String productId, GoogleItemType itemType, Callback<Result<ProductStore>> lst) {
		queryPurchases(Arrays.asList(productId), itemType, lst);
	}

	/**
	 * 查询未消耗产品列表的详细信息 <br>
	 * @param productIdArray 谷歌商店产品ID列表，null和空数组都代表获取商品列表不过滤 <br>
	 * @param itemType ITEM_TYPE_INAPP(用户一次性消耗类型，即ConsumablePurchase)、ITEM_TYPE_SUBS(订阅) <br>
	 * @param lst 异步结果回调。 <br>
	 */
	private void queryPurchases(List<String> productIdArray, final GoogleItemType itemType, final Callback<Result<ProductStore>> lst) {
		final Result<ProductStore> rslt = new Result<>();
		if (this.billingService == null) {
			if (lst!=null) {
				rslt.markFailure().setMessage(serverNullMsg);
				lst.onResult(rslt);
			}
			return;
		}
		if (!GoogleItemType.ITEM_TYPE_INAPP.equals(itemType) && !GoogleItemType.ITEM_TYPE_SUBS.equals(itemType)) {
			if (lst!=null) {
				rslt.markFailure().setMessage(itemTypeErrorMsg);
				lst.onResult(rslt);
			}
			return;
		}

		// An empty skuIds list means no filter here, unlike querySkuDetails, which rejects an
		// empty list.
		final ArrayList<String> skuIds = new ArrayList<>();
		if (productIdArray != null && productIdArray.size() > 0) {
			for (String p : productIdArray) {
				if (p != null && !p.trim().isEmpty()) {
					skuIds.add(p);
				}
			}
		}

		this.executor.execute(new Runnable() {
			@Override
			public void run() {
				final Result<ProductStore> r = new Result<>();
				final ProductStore e = new ProductStore();
				r.setData(e);
				// The result is marked successful up front. The early return for missing list keys
				// leaves it successful with whatever earlier pages added, while the return for an
				// error code marks it failed.
				r.markSuccess();
				String continuationToken = null;
				try {
					// Results are paged: each reply may carry INAPP_CONTINUATION_TOKEN. The loop
					// sends the token back until it comes back null or empty.
					do {
						Bundle bundle = billingService.getPurchases(apiVersion, packageName, itemType.getValue(),continuationToken);
						final int response = bundle.getInt("RESPONSE_CODE");
						if (response != RESPONSE_OK) {
							r.setMessage(getResponseMessage(response)).markFailure();
							return;
						}
						continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN");
						if (!bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") || !bundle.containsKey("INAPP_PURCHASE_DATA_LIST") || !bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
							return;
						}
						ArrayList<String> purchaseDataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						ArrayList<String> signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
						// The data and signature lists are read in parallel, so entry i of one
						// belongs to entry i of the other.
						for (int i = 0; i < purchaseDataList.size(); i++) {
							final String purchaseData = purchaseDataList.get(i);
							final String signature = signatureList.get(i);
							final Purchase purchase = new Purchase(itemType.getValue(), purchaseData, signature);
							// With a filter, purchases for other product ids are skipped before
							// the signature is checked.
							if (skuIds.size() > 0 && !skuIds.contains(purchase.getProductId())) {
								//只保留指定商品ID的数据
								continue;
							}
							if (publicKey != null && publicKey.trim().length() > 0) {
								final boolean sc = SignatureVerifier.verify(publicKey, purchaseData, signature);
								if (sc) {
									log("Purchase signature verification true");
								} else {
									log("Purchase signature verification **FAILED**. Not adding item.");
									continue;
								}
							}
							e.putPurchase(purchase);
						}
					}while(!TextUtils.isEmpty(continuationToken));
					// Both branches end in success, so an empty store is not an error; callers
					// test getPurchases().isEmpty() instead.
					if (!e.getPurchases().isEmpty())
						r.markSuccess();
					else {
						if ("".equals("")) {
							r.markSuccess();
						} else {
							final String msg = "";
							r.markFailure().setMessage(msg);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					r.markFailure().setException(ex);
				} finally {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (lst != null) {
								lst.onResult(r);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * 消耗某个已购数据（未消耗，google说法：ConsumablePurchase）。
	 *
	 * @param purchaseDatas 已下订单的列表
	 * @param lst           异步结果回调。
	 */
	private void consumePurchases(final List<Purchase> purchaseDatas, final Callback<Result<ArrayList<Purchase>>> lst) {
		final Result<ArrayList<Purchase>> rslt = new Result<>();
		if (this.billingService == null) {
			if (lst!=null) {
				rslt.markFailure().setMessage(serverNullMsg);
				lst.onResult(rslt);
			}
			return;
		}

		if (purchaseDatas == null || purchaseDatas.size() == 0) {
			if (lst!=null) {
				rslt.markFailure().setMessage(getLocalizedString("shunbdy_sdk_msg_pay3_empty_product_list"));
				lst.onResult(rslt);
			}
			return;
		}

		// Purchases are consumed one at a time on a single worker, each by its purchase token.
		this.executor.execute(new Runnable() {
			@Override
			public void run() {
				final Result<ArrayList<Purchase>> r = new Result<>();
				final ArrayList<Purchase> consumed = new ArrayList<>();
				r.setData(consumed);
				try {
					for (Purchase p : purchaseDatas) {
						int responseCode = billingService.consumePurchase(apiVersion, packageName, p.getToken());
						// A failed consume is logged and skipped, and the loop continues. The
						// result is still successful, so callers compare the size of getData()
						// with the input size.
						if (responseCode == RESPONSE_OK){
						  consumed.add(p);
						}else{
							 System.out.println("=========消耗失败 " +p.getProductId());
						}
					}
					r.markSuccess();
				} catch (Exception e) {
					e.printStackTrace();
					r.markFailure().setException(e);
				} finally {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (lst != null) {
								lst.onResult(r);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * 启动谷歌商店购买的UI
	 */
	private void launchBuyIntent(GoogleItemType itemType) {
		if (this.activity == null) {
			throw new NullPointerException("activity is null");
		}
		if (itemType == null) {
			notifyError(itemTypeErrorMsg);
			return;
		}
		if (productId == null || productId.trim().isEmpty()) {
			notifyError(emptyProductIdMsg);
			return;
		}
		try {
			// developerPayload is passed through unchanged from toPay's extendData.
			Bundle info = billingService.getBuyIntent(apiVersion, packageName, productId, itemType.getValue(), developerPayload);
			int response = info.getInt("RESPONSE_CODE");
			if (response == RESPONSE_OK) {
				// onStart fires only after the service has returned an OK buy intent, just before
				// the purchase UI opens.
				if (payCallback != null) {
					payCallback.onStart();
				}
				PendingIntent pi = info.getParcelable("BUY_INTENT");
				// The result arrives in the host Activity's onActivityResult under request code
				// 10000, and the host must forward it to this class.
				this.activity.startIntentSenderForResult(pi.getIntentSender(), 10000, new Intent(), 0, 0, 0);
			} else {
				notifyError(getResponseMessage(info.getInt("RESPONSE_CODE")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyError(e.toString());
		}
	}

	/**
	 * Rejects the item type when the service reported it unsupported at connect time. Then it
	 * checks the product exists, consumes any unconsumed purchases of this product, and only then
	 * launches the buy UI. Each failed step ends the flow with notifyError.
	 */
	private void startPurchase(final GoogleItemType itemType) {
		if (this.activity == null) {
			throw new NullPointerException("activity is null");
		}
		if (itemType == null) {
			notifyError(itemTypeErrorMsg);
			return;
		}
		// Both flags come from the isBillingSupported checks in onServiceConnected.
		if (GoogleItemType.ITEM_TYPE_INAPP.equals(itemType) && !this.isInAppSupported()) {
			notifyError(getLocalizedString("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE"));
			return;
		}
		if (GoogleItemType.ITEM_TYPE_SUBS.equals(itemType) && !this.isSubsSupported()) {
			notifyError(getLocalizedString("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE"));
			return;
		}
		if (productId == null || productId.trim().isEmpty()) {
			notifyError(emptyProductIdMsg);
			return;
		}
		querySkuDetails(productId, itemType, new Callback<Result<ArrayList<SkuDetails>>>() {
			@Override
			public void onResult(Result<ArrayList<SkuDetails>> result) {
				if (result.isSuccess()) {
					// Filters by the current productId, so only leftover purchases of the product
					// being bought are consumed.
					queryPurchases(productId, itemType, new Callback<Result<ProductStore>>() {
						@Override
						public void onResult(Result<ProductStore> result) {
							if (result.isSuccess()) {
								final ArrayList<Purchase> purchases = result.getData().getPurchases();
								if (purchases.isEmpty()) {
									launchBuyIntent(itemType);
								} else {
									consumePurchases(purchases, new Callback<Result<ArrayList<Purchase>>>() {
										@Override
										public void onResult(Result<ArrayList<Purchase>> result) {
											if (result.isSuccess()) {
												// Opens the buy UI only if every leftover purchase
												// was consumed. For example, 2 found and 1 consumed
												// gives 1 ≠ 2, so the flow fails.
												if (result.getData().size() == purchases.size()) {
													launchBuyIntent(itemType);
												} else {
													notifyError(getLocalizedString("shunbdy_sdk_msg_pay3_fail_consume_product"));
												}
											} else {
												notifyError(result.getMessage());
											}
										}
									});
								}
							} else {
								notifyError(result.getMessage());
							}
						}
					});
				} else {
					notifyError(result.getMessage());
				}
			}
		});
	}

	/**
	 * 谷歌商店服务连接状态 <br>
	 */
	public enum Status {
		SERVICE_CONNECT_STATUS_NOT,//未连接
		SERVICE_CONNECT_STATUS_SECCUSS,//连接成功
		/**
		 * Set only when isBillingSupported throws a RemoteException in onServiceConnected.
		 */
		SERVICE_CONNECT_STATUS_FAIL,//连接失败
		SERVICE_CONNECT_STATUS_CONNECTING,//正在连接中
		SERVICE_CONNECT_STATUS_DISCONNECTED,//已断开连接
		SERVICE_CONNECT_STATUS_SUPPORT_NOT;//不支持支付服务
	}

	/**
	 * 异步结果回调 <br>
	 */
	public interface Callback<T> {
		public void onResult(T result);
	}

	/**
	 * 与Google Play 支付服务连接的状态回调，用于处理连接结果 <br>
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// After this, the query methods fail with serverNullMsg. toPay and uploadPurchases see
			// a status other than success and bind again through connectPayService.
			log("Billing service disconnected.");
			billingService = null;
			connectStatus = Status.SERVICE_CONNECT_STATUS_DISCONNECTED;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			log("Billing service connected.");
			billingService = IInAppBillingService.Stub.asInterface(service);
			try {
				// Both item types are checked with the same apiVersion, and the answers are stored
				// for startPurchase.
				if (billingService.isBillingSupported(apiVersion, packageName, GoogleItemType.ITEM_TYPE_INAPP.getValue()) == RESPONSE_OK) {//检测内购服务支持情况
					inAppSupported = true;
				} else {
					inAppSupported = false;
					log("你的google play 服务不支持版本为 " + apiVersion + " 的内支付服务");
				}
				if (billingService.isBillingSupported(apiVersion, packageName, GoogleItemType.ITEM_TYPE_SUBS.getValue()) == RESPONSE_OK) {//检测订阅服务支持情况
					subsSupported = true;
				} else {
					subsSupported = false;
					log("你的google play 服务不支持版本为 " + apiVersion + " 的订阅支付服务");
				}
				// Reached even if neither type is supported, so success here means only that the
				// service answered. startPurchase then rejects unsupported types.
				connectStatus = Status.SERVICE_CONNECT_STATUS_SECCUSS;
			} catch (RemoteException e) {
				connectStatus = Status.SERVICE_CONNECT_STATUS_FAIL;
				e.printStackTrace();
			}
			// Runs on the main thread, where the system delivers ServiceConnection callbacks. The
			// callback reports SUCCESS or FAIL here.
			if (connectCallback != null) {
				connectCallback.onResult(connectStatus);
			}
		}
	};

	/**
	 * 通过资源名来获取文字信息 <br>
	 * @param name 资源名
	 * @return 返回R.string中对应的文字 <br>
	 */
	private String getLocalizedString(String name) {
		// Maps a resource name to an id through ResourceHelper, then reads the text from the
		// Activity's resources.
		int resId = resHelper.getResourceId(name);
		return this.activity.getResources().getString(resId);
	}

	/**
	 * 通知支付失败 <br>
	 * @param msg 错误信息 <br>
	 */
	private void notifyError(String msg) {
		// Every error uses code -1, so callers can tell failures apart only by the message.
		if (payCallback != null) {
			payCallback.onError(-1, msg);
		}
		payCallback = null;
	}

	/**
	 * 通知调用者 onCancel 回调（用户取消） <br>
	 */
	private void notifyCancel() {
		if (payCallback != null) {
			payCallback.onCancel();
		}
		payCallback = null;
	}

	/**
	 * 付款成功结果信息 <br>
	 * @param info 购买界面返回的数据 <br>
	 */
	private void notifyPurchaseResult(Intent info) {
		if (payCallback != null) {
			final Map<String, String> purchaseInfo = new HashMap<>();
			// These keys differ from the ones uploadPurchases uses (inapp_purchase_data and
			// inapp_data_signature) for the same two values.
			purchaseInfo.put("purchaseData", info.getStringExtra("INAPP_PURCHASE_DATA"));
			purchaseInfo.put("dataSignature", info.getStringExtra("INAPP_DATA_SIGNATURE"));
			payCallback.onPurchased(purchaseInfo);
		}
		payCallback = null;
	}

	private void log(String msg) {
		// Logs at error level through LogHelper, tagged with this class's simple name.
		LogHelper.e(getClass().getSimpleName(),"======>>"+ msg);
	}

}
