package com.talvavia.dysdk.ui.callback;

import com.talvavia.dysdk.business.model.AccountCredentials;
import com.talvavia.dysdk.business.model.UserIdResult;

/**
 * Receives account credentials or a user id lookup.
 */
public interface OrderCallback extends BaseView{
  void onResult(AccountCredentials result);
  void onResult(UserIdResult userIdResult);
}
