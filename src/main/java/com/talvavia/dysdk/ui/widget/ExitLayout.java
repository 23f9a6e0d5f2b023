/*
 * Exit prompt screen with quit and continue-game buttons. The base class inflates the annotated
 * layout and then calls onInitView, which registers this view as the click listener for both
 * buttons. onClick resolves each button's resource id by name, matches the clicked view against it
 * and forwards the click to the OnExitListener given to setCallBack.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.dysdk.common.annotation.LayoutInject;

/**
 * @description user exit UI
 */
@LayoutInject(value = "shunbdysdk_layout_exit")
public class ExitLayout extends BaseRelativeLayout implements View.OnClickListener {


    public ExitLayout(Context context) {
        super(context);
    }

    public ExitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No initializer, so it stays null until setCallBack; clicks before that are ignored.
     */
    private OnExitListener callback;

    @Override
    protected void onInitView(Context context) {
        super.onInitView(context);
        findView("shunbdy_sdk_user_exit_btn_quit").setOnClickListener(this);
        findView("shunbdy_sdk_user_exit_btn_continue_game").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click and compared with the clicked view's id; clicks
        // from any other view do nothing.
        int id = v.getId();
        if (id == getResourceId("shunbdy_sdk_user_exit_btn_quit")) {
            if (callback != null) {
                callback.onQuit(v);
            }

        } else if (id == getResourceId("shunbdy_sdk_user_exit_btn_continue_game")) {
            if (callback != null) {
                callback.onContinue(v);
            }
        }
    }

    public void setCallBack(OnExitListener callBack) {
        this.callback = callBack;
    }

    public interface OnExitListener {
        void onQuit(View view);

        void onContinue(View view);
    }
}
