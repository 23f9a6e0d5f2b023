// Stand-in for Google Play's buy screen (not rebuilt): shows nothing and ends at once, RESULT_CANCELED
// (unpaid) unless a test gave the running BillingStandInService a purchase; then RESULT_OK with the
// purchase data.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class BuyStandInActivity extends Activity {
    static final String EXTRA_PACKAGE = "stub.package";
    static final String EXTRA_SKU = "stub.sku";
    static final String EXTRA_TYPE = "stub.type";
    static final String EXTRA_PAYLOAD = "stub.payload";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        BillingStandInService service = BillingStandInService.running();
        Intent purchase = service == null ? null : service.buy(request.getStringExtra(EXTRA_PACKAGE),
                request.getStringExtra(EXTRA_SKU), request.getStringExtra(EXTRA_TYPE),
                request.getStringExtra(EXTRA_PAYLOAD));
        Log.i(BillingStandInService.TAG, "buy " + request.getStringExtra(EXTRA_SKU)
                + (purchase == null ? " -> cancel" : " -> purchased"));
        if (purchase == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, purchase);
        }
        finish();
    }
}
