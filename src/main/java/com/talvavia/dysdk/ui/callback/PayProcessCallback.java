package com.talvavia.dysdk.ui.callback;

import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GooglePayParams;

/**
 * Receives the force-app-pay check result, or Google pay parameters.
 */
public interface PayProcessCallback extends BaseView {
  void onResult(EmptyResult result);
  void onResult(GooglePayParams params);
}
