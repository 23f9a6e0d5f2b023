/*
 * Builds the payment page that the factory picks for the pay parameters in the launch intent, and
 * forwards each lifecycle, back and activity-result event to it. Unlike the plugin-checking pay
 * host, the factory call here takes no page type.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.model.BasePayPage;
import com.talvavia.dysdk.model.PayModelFactory;

public class PayActivity extends BaseActivity {

    private BasePayPage payModel;
    private PayParams payParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        payParams = getIntent().getParcelableExtra("payParams");
        payModel = new PayModelFactory().createModel(this,payParams);
        payModel.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the page; the default close is not called here.
        if (payModel != null) {
            payModel.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payModel != null) {
            payModel.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payModel != null) {
            payModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (payModel != null) {
            payModel.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payModel != null) {
            payModel.onDestroy();
        }
    }
}
