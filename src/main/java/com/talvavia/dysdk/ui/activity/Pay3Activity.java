/*
 * Builds a payment page for the pay parameters in the launch intent and passes every lifecycle,
 * back and activity-result event on to it; the page does the actual payment work. When no
 * supported pay plugin class is found, it sends a cancelled payment result to the SDK straight
 * away.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.model.BasePayPage;
import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.model.PayModelFactory;

/**
 * Hosts the Google or OneStore payment page, whichever plugin is present.
 */
public class Pay3Activity extends BaseActivity {
    //Payment Channel page
    private BasePayPage payModel;
    private PayParams payParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        payParams = getIntent().getParcelableExtra("payParams");
        PayModelFactory factory = new PayModelFactory();
        //pick the first available pay plugin
        if(PayModelEnum.GOOGLE.isHasClass()){
            payModel = factory.createModel(PayModelEnum.GOOGLE,this,payParams);
        }else if(PayModelEnum.ONESTORE.isHasClass()){
            payModel = factory.createModel(PayModelEnum.ONESTORE,this,payParams);
        }

        if(payModel != null){
            payModel.onCreate(savedInstanceState);
        }else{
            // With no page, nothing else would report an outcome, so a cancel result is sent from
            // here.
            PayResult result = new PayResult().setCancel().setErrorMsg("not found pay plugin");
            //End payment
            ShunbDySdkImpl.getInstance().finishPayResult(this,result,true);
        }

    }

    @Override
    public void onBackPressed() {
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
