/*
 * Password-recovery form with a username field, an email field, an OK button and a back view. The
 * base class inflates the annotated layout, ViewInjector fills the annotated fields, and
 * onInitView wires clicks and creates a LoginPresenter with this view as its LoginCallback. OK
 * checks the input locally, and only valid input reaches presenter.resetPassword, whose outcome
 * comes back through onResult. Input errors and the success notice appear in one reused
 * TipsDialog, and the back click and the confirmation of the success dialog go to the
 * FindPswCallback.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.presenter.LoginContract;
import com.talvavia.dysdk.presenter.LoginPresenter;
import com.talvavia.dysdk.ui.callback.LoginCallback;
import com.talvavia.dysdk.ui.dialog.TipsDialog;
import com.talvavia.dysdk.util.StringUtils;

@LayoutInject(value = "shunbdysdk_layout_user_getback_psw")
public class FindPswLayout extends BaseRelativeLayout implements View.OnClickListener, LoginCallback {

    /**
     * Filled by ViewInjector.inject before onInitView runs, which is why okButton is already
     * non-null there.
     */
    @ViewInject(value = "shunbdy_sdk_user_findpsw_view_back", type = ResInjectType.VIEW)
    private View backView;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_username", type = ResInjectType.VIEW)
    private EditText usernameEdit;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_edit_email", type = ResInjectType.VIEW)
    private EditText emailEdit;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_btn_ok", type = ResInjectType.VIEW)
    private Button okButton;

    public FindPswLayout(Context context) {
        super(context);
    }

    public FindPswLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindPswLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private FindPswCallback callback;

    /**
     * Assigned in onInitView during the super constructor; it has no initializer, so that
     * assignment is kept.
     */
    private LoginContract presenter;

    @Override
    protected void onInitView(Context context) {
        findView("shunbdy_sdk_user_findpsw_view_back").setOnClickListener(this);
        okButton.setOnClickListener(this);
        presenter = new LoginPresenter(context, this);
    }

    public void setPortrait(Boolean portrait) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResourceId("shunbdy_sdk_user_findpsw_view_back")) {
            if (callback != null) {
                callback.onBackClicked();
            }
        } else if (id == getResourceId("shunbdy_sdk_user_findpsw_btn_ok")) {
            // An empty string means both checks passed.
            String message = getInputError();
            if ("".equals(message)) {
                presenter.resetPassword(usernameEdit.getText().toString(), emailEdit.getText().toString());
            } else {
                // The error dialog's button only closes it; no request is sent.
                getMessageDialog(message)
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Refers to the dialog field, the same instance getMessageDialog
                                // returned.
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    @Override
    public void onResult(EmptyResult data) {
        // A failed reset shows the error as a toast instead of the dialog.
        if (!data.isSuccess()) {
            showToast(data.getErrorMsg());
        } else {
            // On success the confirmation dialog appears only when a callback is set; otherwise
            // nothing is shown.
            if (callback != null) {
                getMessageDialog(getResString("shunbdy_sdk_hint_findpsw_opt_tips"))
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The caller is notified only after the user confirms, and after
                                // the dialog is closed.
                                callback.onDialogConfirmed();
                            }
                        }).show();
            }
        }
    }

    /**
     * Returns the first error found: a username that is empty after trimming, so "  " fails, is
     * checked before the untrimmed email text.
     */
    private String getInputError() {
        if (usernameEdit.getText().toString().trim().length() == 0) {
            return getResString("shunbdy_sdk_msg_login_username_null");
        } else {
            if (!StringUtils.isValidEmail(emailEdit.getText().toString())) {
                return getResString("shunbdy_sdk_msg_email_error");
            }
        }
        return "";
    }

    /**
     * One dialog serves every message; each use overwrites its title, content and click listener.
     */
    private TipsDialog dialog;

    private TipsDialog getMessageDialog(String msg) {
        // Messages are shown with an empty title.
        return getDialog("", msg);
    }

    private TipsDialog getDialog(String title, String content) {
        if (dialog == null) {
            dialog = new TipsDialog(context);
        }
        dialog.setTitleText(title)
                .setContentText(content);
        return dialog;
    }

    public void setCallBack(FindPswCallback callback) {
        this.callback = callback;
    }

    public interface FindPswCallback {
        void onBackClicked();

        void onDialogConfirmed();
    }

}
