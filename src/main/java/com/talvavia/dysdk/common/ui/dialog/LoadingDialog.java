/*
 * Progress dialog whose layout and message TextView are filled in by injection; the text is kept
 * in a field so it can be set before or after the dialog is created.
 */
package com.talvavia.dysdk.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;

@LayoutInject(value = "shunbdysdk_dialog_pprocess")
public class LoadingDialog extends BaseDialog {
    @ViewInject(name = "shunbdy_sdk_dialog_pprocess_tview_msg", type = ResInjectType.VIEW)
    private TextView messageView;
    private String message = "";

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // messageView is injected during BaseDialog.onCreate, so text given earlier through
        // setMessage is applied here.
        messageView.setText(this.message);
    }

    public void setMessage(String message) {
        this.message = message;

        if (this.messageView != null) {
            this.messageView.setText(message);
        }
    }

    public void setMessageById(int resourceId) {
        this.message = getStringRes(resourceId);

        setMessage(this.message);
    }
}
