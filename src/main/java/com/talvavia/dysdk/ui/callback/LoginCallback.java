package com.talvavia.dysdk.ui.callback;

import com.talvavia.dysdk.business.model.EmptyResult;

/**
 * Receives the outcome of a password reset request.
 */
public interface LoginCallback extends BaseView {
  void onResult(EmptyResult response);
}
