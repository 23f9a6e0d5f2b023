/*
 * Dialog base that adds access to the SDK login result and a loading dialog for progress messages,
 * which is created on first use and then reused.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.common.ui.dialog.LoadingDialog;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.callback.BaseView;

public class BaseDialog extends com.talvavia.dysdk.common.ui.dialog.BaseDialog implements BaseView {
    private LoadingDialog progressDialog;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, String message) {
        super(context, message);
    }

    public LoginResult getLoginResult() {
        return ShunbDySdkImpl.getInstance().getLoginResult();
    }

    /**
     * The loading dialog ignores back and outside touches, so it stays up until dismissProgress is
     * called.
     */
    @Override
    public LoadingDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showMessage(String msg) {
        progressDialog = getProgressDialog();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // Does nothing when no message was ever shown, since the dialog is only created on demand.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
