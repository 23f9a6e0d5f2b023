/*
 * Shows the current account's info with switch-account, enter-game and close controls, and
 * forwards each click to an AccountSwitchListener set through setCallBack. Clicks that arrive
 * before a listener is set are dropped.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;

@LayoutInject(layout = "shunbdysdk_layout_switch_account")
public class SwitchAccountLayout extends BaseRelativeLayout implements View.OnClickListener {

    @ViewInject(id = "shunbdy_sdk_switch_account_tview_accountInfo", type= ResInjectType.VIEW)
    private TextView accountInfoView; // the account info

    /**
     * May stay null; onClick checks it before each call.
     */
    private AccountSwitchListener callBack;

    public SwitchAccountLayout(Context context) {
        super(context);
    }

    public SwitchAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchAccountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(Context context) {
        super.onInitView(context);
        findView("shunbdy_sdk_switch_account_btn_switch_account").setOnClickListener(this);
        findView("shunbdy_sdk_switch_account_btn_enter_game").setOnClickListener(this);
        findView("shunbdy_sdk_switch_account_iview_close").setOnClickListener(this);
    }

    /**
     * Compares the clicked view's id with ids resolved by resource name, so each control reaches
     * exactly one listener method.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResourceId("shunbdy_sdk_switch_account_btn_switch_account")) {
            if (callBack != null) {
                callBack.onSwitchAccountClick(v);
            }
        } else if (id == getResourceId("shunbdy_sdk_switch_account_btn_enter_game")) {
            if (callBack != null) {
                callBack.onEnterGameClick(v);
            }
        } else if (id == getResourceId("shunbdy_sdk_switch_account_iview_close")) {
            if (callBack != null) {
                callBack.onCloseClick(v);
            }
        }
    }

    /**
     * Null, empty or whitespace-only text is ignored, so the previous account info stays shown.
     */
    public void setAccountInfo(String accountInfo) {
        if (accountInfo == null || accountInfo.trim().length() == 0) {
            return;
        }
        accountInfoView.setText(accountInfo);
    }

    public void setCallBack(AccountSwitchListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Each method receives the view that was clicked.
     */
    public interface AccountSwitchListener {
        void onSwitchAccountClick(View view);
        void onEnterGameClick(View view);
        void onCloseClick(View view);
    }
    
}
