// Stand-in for Google Play's in-app billing service (not rebuilt). It answers unpaid: billing is
// supported, nothing is owned, product details are given as asked, and the buy screen
// (BuyStandInActivity) ends RESULT_CANCELED. Only a test's own call (giveNextPurchase) makes the next buy
// screen complete a purchase, which is then owned until it is consumed. It cannot sign as Google: the
// purchase signature is "". Each call is logged under the tag "StubBilling".
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BillingStandInService extends Service {
    static final String TAG = "StubBilling";
    private static final int OK = 0;
    private static final int ITEM_NOT_OWNED = 8;
    private static BillingStandInService running;

    /** purchaseToken -> {type, productId, purchase data, signature} */
    private final Map<String, String[]> owned = new LinkedHashMap<>();
    private boolean purchaseGiven;
    private int orders;

    /** Test hook: the next buy screen of the running service completes a purchase (once). */
    public static synchronized void giveNextPurchase() {
        if (running == null) {
            throw new IllegalStateException("no billing stand-in service is running");
        }
        synchronized (running) {
            running.purchaseGiven = true;
        }
    }

    static synchronized BillingStandInService running() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (BillingStandInService.class) {
            running = this;
        }
    }

    @Override
    public void onDestroy() {
        synchronized (BillingStandInService.class) {
            if (running == this) {
                running = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The buy screen's result data, or null (unpaid) unless a purchase was given. */
    synchronized Intent buy(String packageName, String sku, String type, String developerPayload) {
        if (!purchaseGiven) {
            return null;
        }
        purchaseGiven = false;
        String token = UUID.randomUUID().toString();
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("orderId", "STANDIN." + (++orders));
        purchase.put("packageName", packageName);
        purchase.put("productId", sku);
        purchase.put("purchaseTime", System.currentTimeMillis());
        purchase.put("purchaseState", 0);
        purchase.put("developerPayload", developerPayload);
        purchase.put("purchaseToken", token);
        String data = new JSONObject(purchase).toString();
        owned.put(token, new String[] {type, sku, data, ""});
        return new Intent().putExtra("RESPONSE_CODE", OK)
                .putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            Log.i(TAG, "isBillingSupported v" + apiVersion + " " + type);
            return OK;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            // Each asked id gets an entry holding only productId and type, known or not. The real
            // service adds price, title and description fields and leaves unknown ids out.
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("productId", sku);
                detail.put("type", type);
                details.add(new JSONObject(detail).toString());
            }
            Log.i(TAG, "getSkuDetails " + type + " " + details);
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", OK);
            reply.putStringArrayList("DETAILS_LIST", details);
            return reply;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            Log.i(TAG, "getBuyIntent " + sku + " " + type + " payload=" + developerPayload);
            Intent screen = new Intent(BillingStandInService.this, BuyStandInActivity.class)
                    .putExtra(BuyStandInActivity.EXTRA_PACKAGE, packageName)
                    .putExtra(BuyStandInActivity.EXTRA_SKU, sku)
                    .putExtra(BuyStandInActivity.EXTRA_TYPE, type)
                    .putExtra(BuyStandInActivity.EXTRA_PAYLOAD, developerPayload);
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", OK);
            reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(BillingStandInService.this, 0, screen,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return reply;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            synchronized (BillingStandInService.this) {
                for (String[] purchase : owned.values()) {
                    if (purchase[0].equals(type)) {
                        skus.add(purchase[1]);
                        data.add(purchase[2]);
                        signatures.add(purchase[3]);
                    }
                }
            }
            Log.i(TAG, "getPurchases " + type + " -> " + skus);
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", OK);
            reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return reply;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            boolean consumed;
            synchronized (BillingStandInService.this) {
                consumed = owned.remove(purchaseToken) != null;
            }
            Log.i(TAG, "consumePurchase " + purchaseToken + (consumed ? " -> consumed" : " -> not owned"));
            return consumed ? OK : ITEM_NOT_OWNED;
        }
    };
}
