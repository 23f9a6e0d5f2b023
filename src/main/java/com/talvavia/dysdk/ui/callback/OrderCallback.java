package com.talvavia.dysdk.ui.callback;

import com.talvavia.dysdk.business.model.AccountCredentials;
import com.talvavia.dysdk.business.model.UserIdResult;

/**
 * Receives the credentials of a guest registration or the user id of an account registration.
 */
public interface OrderCallback extends BaseView{
  void onResult(AccountCredentials result);
  void onResult(UserIdResult userIdResult);
}
