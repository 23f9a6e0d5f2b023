/*
 * Tips dialog with a title, body text and a close icon, sized from the shorter screen side with a
 * fixed aspect. Closing dismisses it and then notifies an optional CloseListener.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;

@LayoutInject("shunbdy_sdk_dialog_share_tips")
public class ShareTipsDialog extends BaseDialog implements View.OnClickListener {
  @ViewInject(value = "shunbdy_sdk_sharetips_tview_title", type = ResInjectType.VIEW)
  private TextView titleView;
  /**
   * Title and content start as placeholder text and are held in fields, so setters called before
   * onCreate still take effect.
   */
  private String title = "标题";
  @ViewInject(value = "shunbdy_sdk_sharetips_tview_content", type = ResInjectType.VIEW)
  private TextView contentView;
  private String content = "内容";

  public ShareTipsDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    titleView.setText(title);
    contentView.setText(content);
    findViewByName("shunbdy_sdk_sharetips_iview_close").setOnClickListener(this);
    // Width is 62% of the shorter side and height is 73% of that width, so 1080 px gives 669 x
    // 488.
    rootView.getLayoutParams().width = (int) (0.62f * (Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                                                                getContext().getResources().getDisplayMetrics().heightPixels)));
    rootView.getLayoutParams().height = (int) (0.73f * (rootView.getLayoutParams().width));
    rootView.requestLayout();
  }

  public void setContent(String content) {
    this.content = content;
    if (contentView != null) {
      contentView.setText(content);
    }
  }

  /**
   * Resolves the resource and delegates to setContent, which stores it and updates the view if it
   * is bound.
   */
  public void setContentRes(int resId) {
    this.content = getStringRes(resId);
    setContent(content);
  }

  public void setTitleText(String title) {
    this.title = title;
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  /**
   * Overrides the window title setter, so the resolved string goes to the title view and not to
   * the dialog's window title.
   */
  @Override
  public void setTitle(int resId) {
    this.title = getStringRes(resId);
    setTitleText(title);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == getResId("shunbdy_sdk_sharetips_iview_close")) {
      dismiss();
      if (closeListener != null) {
        closeListener.onClose(v);
      }
    }
  }

  public interface CloseListener {
    void onClose(View view);
  }

  /**
   * Null until setOnCloseClickListener is called; until then the close click only dismisses.
   */
  private CloseListener closeListener;

  public void setOnCloseClickListener(CloseListener listener) {
    this.closeListener = listener;
  }

}
