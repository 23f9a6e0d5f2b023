/*
 * Message dialog with a title, body and one OK button, 80% of the shorter screen side wide. Text
 * set before or after showing is kept in fields and applied to the views.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;

@LayoutInject("shunbdysdk_dialog_tips")
public class TipsDialog extends BaseDialog implements View.OnClickListener {
  @ViewInject(value = "shunbdy_sdk_tips_tview_title", type = ResInjectType.VIEW)
  private TextView titleView;
  private String title;
  @ViewInject(value = "shunbdy_sdk_tips_tview_content", type = ResInjectType.VIEW)
  private TextView contentView;
  private String content = "";
  private View.OnClickListener clickListener;

  public TipsDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViewByName("shunbdy_sdk_tips_btn_ok").setOnClickListener(this);
    int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                       getContext().getResources().getDisplayMetrics().heightPixels);
    rootView.getLayoutParams().width = (int) (min * 0.8);
    rootView.requestLayout();
    // A null or blank title falls back to the shunbdy_sdk_title_tip string, and null content shows
    // as empty.
    titleView.setText(title == null || title.trim().isEmpty() ?
                      getContext().getText(getResId("shunbdy_sdk_title_tip")) : title);
    contentView.setText(content == null ? "" : content);
  }

  @Override
  public void onClick(View v) {
    // With a click listener set, the dialog does not dismiss itself and the listener decides;
    // without one, OK just closes it.
    if (v.getId() == getResId("shunbdy_sdk_tips_btn_ok")) {
      if (clickListener != null) {
        clickListener.onClick(v);
      } else {
        dismiss();
      }
    }
  }

  /**
   * Applies the same blank-title fallback as onCreate when the view is already bound.
   */
  public TipsDialog setTitleText(String title) {
    this.title = title;
    if (titleView != null)
      titleView.setText(this.title == null || this.title.trim().isEmpty() ?
                      getContext().getText(getResId("shunbdy_sdk_title_tip")) : this.title);
    return this;
  }

  /**
   * Unlike onCreate, this passes content to the view as is, with no null-to-empty step.
   */
  public TipsDialog setContentText(String content) {
    this.content = content;
    if (contentView != null) contentView.setText(this.content);
    return this;
  }

  /**
   * Setting a listener takes over the OK button's dismiss; see onClick.
   */
  public TipsDialog setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    return this;
  }
}
