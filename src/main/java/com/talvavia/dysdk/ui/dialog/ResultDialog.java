package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.util.ImageFileSaver;

/**
 * Shows the account made by a one-click registration. Its button saves a picture of the dialog to
 * the SDK's image folder, asking for storage permission through the PermissionCallback first when
 * it is missing. Every dismissal hands the account on to the ResultListener.
 */
@LayoutInject("shunbdysdk_dialog_onereg_screenshot")
public class ResultDialog extends BaseDialog implements View.OnClickListener {
  /**
   * The runtime permission the save needs.
   */
  private static final String storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";

  @ViewInject(name = "shunbdy_sdk_screenshot_tview_content", type = ResInjectType.VIEW)
  private TextView contentView;
  private String content = "";
  private Account account;
  private ResultListener resultListener;
  private PermissionCallback permissionCallback;

  /**
   * Every dismissal reports the account, whether it comes from the button, back or any other call
   * to dismiss.
   */
  private final DialogInterface.OnDismissListener reportListener = new DialogInterface.OnDismissListener() {
    @Override
    public void onDismiss(DialogInterface dialog) {
      if (resultListener != null) {
        resultListener.onResult(account);
      }
    }
  };

  public ResultDialog(Context context) {
    super(context);
    setCanceledOnTouchOutside(false);
    // Installed here, so even a dialog closed without its button reports the account.
    setOnDismissListener(reportListener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViewByName("shunbdy_sdk_screenshot_btn_screenshot").setOnClickListener(this);
    int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                       getContext().getResources().getDisplayMetrics().heightPixels);
    // 80% of the shorter screen side, so the width is the same in portrait and landscape; for
    // example, 1080x1920 gives 864 px.
    rootView.getLayoutParams().width = (int) (min * 0.8);
    rootView.requestLayout();
    // The account may have been set before onCreate, while contentView was still null.
    showContent();
  }

  /**
   * The account's name and password, then the server's message when it has one.
   */
  private void showContent() {
    // There is nothing to fill before onCreate or without an account; onCreate calls this again.
    if (contentView == null || account == null) {
      return;
    }
    String text = String.format(getStringByName("shunbdy_sdk_msg_screenshot"),
            account.getAccountName(), account.getPassword());
    // A null or blank message adds nothing, not even the line break.
    contentView.setText(content == null || content.trim().isEmpty() ? text : text + "\n" + content);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == getResId("shunbdy_sdk_screenshot_btn_screenshot")) {
      if (PermissionUtils.isGranted(getContext(), storagePermission)) {
        saveImage();
        // Closing reports the account through reportListener.
        dismiss();
      } else if (permissionCallback != null) {
        // The dialog stays open; nothing is saved or reported here.
        permissionCallback.onRequestPermission();
      } else {
        // Without the permission and with no way to ask for it, the account is reported without a
        // picture.
        dismiss();
      }
    }
  }

  /**
   * The permission screen has returned: the dialog comes back, and reports again when dismissed.
   */
  public void onPermissionResult() {
    // Put back so that the next dismissal reports.
    setOnDismissListener(reportListener);
    show();
  }

  /**
   * Saves the picture and closes without reporting, as the caller hands the account on itself.
   */
  public void onPermissionGranted() {
    saveImage();
    // Cleared around this dismiss so that it skips onResult, then restored for later dismissals.
    setOnDismissListener(null);
    dismiss();
    setOnDismissListener(reportListener);
  }

  private void saveImage() {
    View view = rootView;
    if (view.getWidth() == 0 || view.getHeight() == 0) {
      // Not laid out yet, as right after show(): measure it within the screen.
      DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
      view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
              View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    // Each side is at least 1 px, because createBitmap throws on a zero width or height.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
            Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // An account must be set by now. The file is named after the account, so saving the same
    // account again overwrites its picture.
    boolean saved = ImageFileSaver.save(getContext(), account.getAccountName() + ".png", bitmap);
    showToastByName(saved ? "shunbdy_sdk_msg_screenshot_ok" : "shunbdy_sdk_msg_screenshot_fail");
  }

  public ResultDialog setResultListener(ResultListener resultListener) {
    this.resultListener = resultListener;
    return this;
  }

  public ResultDialog setPermissionCallback(PermissionCallback permissionCallback) {
    this.permissionCallback = permissionCallback;
    return this;
  }

  public void setAccount(Account account) {
    // Refreshes the text at once if the view exists; otherwise onCreate fills it.
    this.account = account;
    showContent();
  }

  public Account getAccount() {
    return account;
  }

  public void setContent(String content) {
    this.content = content;
    showContent();
  }

  public interface ResultListener {
    void onResult(Account account);
  }
}
