/*
 * Shows a grid of payment methods and returns the user's pick to the caller as an activity result.
 * The list depends on the payType extra, and the grid's column count and the close button follow
 * the list's size. A tap and a cancel both finish with the same result code and differ only in the
 * payWayId extra.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.entity.PayWay;
import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.ui.adapter.PayWayAdapter;

import java.util.ArrayList;
import java.util.List;

@LayoutInject(value = "shunbdysdk_activity_payway")
public class PayWayActivity extends BaseActivity {

    @ViewInject(id = "shunbdy_sdk_payway_gridview",type = ResInjectType.VIEW)
    private GridView payWayGrid;

    @ViewInject(id = "shunbdy_sdk_payway_close",type = ResInjectType.VIEW)
    private View closeButton;

    private final String logTag = PayWayActivity.class.getSimpleName();
    private List<PayWay> payWays = new ArrayList<>();

    private PayWayAdapter payWayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        // A missing extra counts as type 2. Type 2 also adds the Google and OneStore methods when
        // their plugin classes are present; other types get the three base methods only.
        int payType = getIntent().getIntExtra("payType",2);
        //pay type 2 also offers the store plugins that are present
        if(payType == 2){
            payWays.add(PayWay.PAYPAL);
            payWays.add(PayWay.MYCARD);
            payWays.add(PayWay.ZGOLD);
            if(PayModelEnum.GOOGLE.isHasClass()){
                payWays.add(PayWay.GOOGLE);
            }
            if (PayModelEnum.ONESTORE.isHasClass()){
                payWays.add(PayWay.ONESTORE);
            }
        }else{
            payWays.add(PayWay.PAYPAL);
            payWays.add(PayWay.MYCARD);
            payWays.add(PayWay.ZGOLD);
        }

        payWayAdapter = new PayWayAdapter(this,payWays);
        payWayGrid.setAdapter(payWayAdapter);
        payWayGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Up to three methods sit in one row, four form two rows of two, and five or more use rows
        // of three. For example, five methods give rows of 3 and 2.
        if(payWays.size()<=3){
            payWayGrid.setNumColumns(payWays.size());
        }else if(payWays.size()<=4){
            payWayGrid.setNumColumns(2);
        }else{
            payWayGrid.setNumColumns(3);
        }
        closeButton.setVisibility(payWays.size()<=1?View.GONE:View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithCancel();
            }
        });
        payWayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The chosen method's id goes back under payWayId with result code 100001.
                intent.putExtra("payWayId",payWays.get(position).getId());
                setResult(100001,intent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        finishWithCancel();
    }

    private void finishWithCancel(){
        Intent intent = new Intent();
        // Cancel uses the same result code with payWayId -1, so the caller tells a cancel from a
        // choice by the id, not by the code.
        intent.putExtra("payWayId",-1);
        setResult(100001,intent);
        finish();
    }
}
