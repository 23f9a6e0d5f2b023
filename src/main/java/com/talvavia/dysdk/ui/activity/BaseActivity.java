/*
 * Base for the SDK's activities. On creation it builds a resource resolver and a data store for
 * subclasses to use, and it offers string lookups and toasts keyed by resource name. It also owns
 * one progress dialog, built on first use and shared by showMessage and dismissProgress. The
 * current login result is read from the SDK singleton each time rather than kept here.
 */
package com.talvavia.dysdk.ui.activity;

import android.os.Bundle;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.ui.activity.InjectActivity;
import com.talvavia.dysdk.common.ui.dialog.LoadingDialog;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.data.store.FloatPositionStore;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.callback.BaseView;

public class BaseActivity extends InjectActivity implements BaseView {
    protected ResourceHelper resourceResolver;
    protected LoadingDialog progressDialog;
    protected FloatPositionStore userDataStore;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null until this runs, so a subclass must call super.onCreate before any
        // lookup by name or any access to the store.
        resourceResolver = new ResourceHelper(this);
        userDataStore = DataStoreFactory.create(this);
    }

    protected  int getResourceId(String name){
        return resourceResolver.getResourceId(name);
    }
    protected void showToast(String msg){
        ToastUtils.showToast(BaseActivity.this, msg);
    }

    protected void showToastByName(String name){
        showToast(getStringByName(name));
    }

    protected String getStringByName(String name){
        return this.getResources().getString(getResourceId(name));
    }

    protected void showToastById(int id){
        showToast(getString(id));
    }

    @Override
    public LoadingDialog getProgressDialog() {
        // The dialog is built once and then reused. Back and outside touches cannot cancel it, so
        // only dismissProgress closes it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(BaseActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showMessage(String message) {
        progressDialog = getProgressDialog();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // If no message was ever shown, the dialog was never created and there is nothing to
        // dismiss.
        if(progressDialog != null){
            progressDialog.dismiss();
        }

    }

    protected LoginResult getLoginResult(){
        return ShunbDySdkImpl.getInstance().getLoginResult();
    }
}
