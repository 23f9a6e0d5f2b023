/*
 * View callback receiving a LoginResult, plus BaseView's message and progress methods.
 */
package com.talvavia.dysdk.ui.callback;

import com.talvavia.dysdk.entity.LoginResult;

public interface UserInfoCallback extends BaseView{
  void onResult(LoginResult result);
}
