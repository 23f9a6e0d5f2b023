/*
 * Runs the pay pre-check. When the dialog is created with pay params, it asks UserPresenter to
 * check forced app pay for the logged-in uid. The presenter was built with this dialog as its
 * callback, so the answer arrives in onResult. A successful answer closes the dialog and starts
 * Pay3Activity or PayActivity with the params. A failed answer or unparseable data closes it and
 * sends ShunbDySdkImpl a failed PayResult carrying the params' extra.
 */
package com.talvavia.dysdk.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GooglePayParams;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.presenter.UserContract;
import com.talvavia.dysdk.presenter.UserPresenter;
import com.talvavia.dysdk.ui.activity.Pay3Activity;
import com.talvavia.dysdk.ui.activity.PayActivity;
import com.talvavia.dysdk.ui.callback.PayProcessCallback;

import org.json.JSONObject;

/**
 * Modal dialog that checks whether app pay is forced, then opens one of two pay activities, or reports a
 * failed pay result to ShunbDySdkImpl.
 */
@LayoutInject("shunbdysdk_dialog_pprocess")
public class PayProcessDialog extends BaseDialog implements PayProcessCallback {

  @ViewInject(value = "shunbdy_sdk_dialog_pprocess_tview_msg", type = ResInjectType.VIEW)
  private TextView messageView;
  /**
   * Kept so text set before onCreate, while messageView is still null, can be applied there.
   */
  private String message = "";

  private UserContract presenter;

  private PayParams payParams;
  private Activity activity;
  /**
   * Not cancelable by back or outside touch, so the dialog stays up until the check answers.
   */
  private PayProcessDialog(Activity activity) {
    super(activity);
    this.activity = activity;
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    presenter = new UserPresenter(activity, this);
  }

  public PayProcessDialog(Activity activity, PayParams payParams) {
    this(activity);
    this.payParams = payParams;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messageView.setText(message);
    messageView.setVisibility(View.GONE);
    // Without params there is nothing to pay, so the dialog closes and no pay result is reported.
    if (payParams == null) {
      dismiss();
      return;
    }
    presenter.checkForceAppPay(getLoginResult().getUid());
  }

  /**
   * Dismisses first in every branch. Example: data {"forceapppay":1} yields "1" from optString and
   * opens Pay3Activity, while a missing key yields "" and opens PayActivity.
   */
  @Override
  public void onResult(EmptyResult result) {
    dismiss();
    if (!result.isSuccess()) {
      PayResult payResult = new PayResult();
      payResult.setFail().setErrorMsg(result.getErrorMsg()).setExtra(payParams.getExt());
      ShunbDySdkImpl.getInstance().onPayResult(payResult);
      return;
    }
    try {
      JSONObject json = new JSONObject(result.getData());
      // forceapppay 为 "1" 时改用 Pay3Activity
      if ("1".equals(json.optString("forceapppay"))) {
        Intent intent = new Intent(getContext(), Pay3Activity.class);
        intent.putExtra("payParams", payParams);
        activity.startActivity(intent);
      } else {
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("payParams", payParams);
        activity.startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
      PayResult payResult = new PayResult();
      payResult.setFail().setErrorMsg(getStringByName("shunbdy_sdk_msg_json_exception"))
              .setExtra(payParams.getExt());
      ShunbDySdkImpl.getInstance().onPayResult(payResult);
    }
  }

  /**
   * Google pay parameters are ignored here.
   */
  @Override
  public void onResult(GooglePayParams result) {
  }

  /**
   * Resolves the string resource and stores it through setMessage, and returns this for chaining.
   */
  public PayProcessDialog setMessageRes(int resId) {
    message = getStringRes(resId);
    return setMessage(message);
  }

  public PayProcessDialog setMessage(String message) {
    this.message = message;
    if (messageView != null) {
      messageView.setText(message);
    }
    return this;
  }

  /**
   * Messages from the presenter are not shown.
   */
  @Override
  public void showMessage(String msg) {

  }
}
