/*
 * Two-button choice dialog sized to 80% of the shorter screen side. Each button closes the dialog
 * and then forwards the click to its optional listener.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.common.annotation.LayoutInject;

@LayoutInject("shunbdysdk_dialog_reg_email")
public class RegEmailDialog extends BaseDialog implements View.OnClickListener {
  private View.OnClickListener enterListener;
  private View.OnClickListener regListener;
  public RegEmailDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViewByName("shunbdy_sdk_reg_email_btn_enter").setOnClickListener(this);
    findViewByName("shunbdy_sdk_reg_email_btn_reg").setOnClickListener(this);
    // Width uses the shorter side so the dialog fits either orientation; for example, 1080x1920
    // gives 864 px.
    int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                       getContext().getResources().getDisplayMetrics().heightPixels);
    rootView.getLayoutParams().width = (int) (min * 0.8);
    rootView.requestLayout();
  }

  @Override
  public void onClick(View v) {
    // Ids are matched by looking up resource names, so a click from any other view is ignored.
    int id = v.getId();
    if (id == getResId("shunbdy_sdk_reg_email_btn_enter")) {
      dismiss();
      if (enterListener != null) {
        enterListener.onClick(v);
      }
    } else if (id == getResId("shunbdy_sdk_reg_email_btn_reg")) {
      dismiss();
      if (regListener != null) {
        regListener.onClick(v);
      }
    }
  }

  /**
   * Listeners are read at click time, so they may be set before or after the dialog is shown, and
   * both setters return this.
   */
  public RegEmailDialog setEnterListener(View.OnClickListener enterListener) {
    this.enterListener = enterListener;
    return this;
  }

  public RegEmailDialog setRegListener(View.OnClickListener regListener) {
    this.regListener = regListener;
    return this;
  }
}
