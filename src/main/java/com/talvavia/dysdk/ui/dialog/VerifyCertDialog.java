/*
 * Continue-or-cancel dialog, 80% of the shorter screen side wide. Both buttons dismiss it before
 * calling their optional listener, and releasing the back key counts as cancel.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.talvavia.dysdk.common.annotation.LayoutInject;

@LayoutInject("shunbdysdk_dialog_verifycer")
public class VerifyCertDialog extends BaseDialog implements View.OnClickListener {

  /**
   * Both listeners may be null, and clicks and back still dismiss the dialog.
   */
  private View.OnClickListener continueListener;
  private View.OnClickListener cancelListener;

  public VerifyCertDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    findViewByName("shunbdy_sdk_dialog_verfify_cer_btn_continue").setOnClickListener(this);
    findViewByName("shunbdy_sdk_dialog_verfify_cer_btn_cancel").setOnClickListener(this);
    // For 720x1280 the width becomes 576 px.
    int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                       getContext().getResources().getDisplayMetrics().heightPixels);
    rootView.getLayoutParams().width = (int) (min * 0.8);
    rootView.requestLayout();
    // The key listener is set in onCreate, so back handling takes effect once the dialog is first
    // created.
    setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is acted on only on key up, and it is always consumed. Like the cancel button it
        // dismisses first; the cancel listener gets a null view.
        if (event.getAction() == KeyEvent.ACTION_UP &&
                keyCode == KeyEvent.KEYCODE_BACK) {
          dismiss();
          if (cancelListener != null) {
            // 返回键等同于取消
            cancelListener.onClick(null);
          }
          return true;
        } else {
          // Other keys, and back's down event, go on to the dialog's usual key handling.
          return false;
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    // Ids are resolved by resource name, so views other than the two buttons are ignored.
    int id = v.getId();
    if (id == getResId("shunbdy_sdk_dialog_verfify_cer_btn_continue")) {
      dismiss();
      if (continueListener != null) {
        continueListener.onClick(v);
      }
    } else if (id == getResId("shunbdy_sdk_dialog_verfify_cer_btn_cancel")) {
      dismiss();
      if (cancelListener != null) {
        cancelListener.onClick(v);
      }
    }
  }

  /**
   * Setters return this so both listeners can be chained before show().
   */
  public VerifyCertDialog setContinueListener(View.OnClickListener continueListener) {
    this.continueListener = continueListener;
    return this;
  }

  public VerifyCertDialog setCancelListener(View.OnClickListener cancelListener) {
    this.cancelListener = cancelListener;
    return this;
  }


}
