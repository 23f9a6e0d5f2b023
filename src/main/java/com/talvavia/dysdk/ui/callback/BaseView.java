/*
 * Base view contract: show messages, and provide or dismiss a progress dialog.
 */
package com.talvavia.dysdk.ui.callback;

import com.talvavia.dysdk.common.ui.dialog.LoadingDialog;

public interface BaseView {
  void showMessage(String msg);
  LoadingDialog getProgressDialog();
  void dismissProgress();
}
