/*
 * Callback for views that receive a gift package list, a gift item list, or an empty result.
 */
package com.talvavia.dysdk.ui.callback;

import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GiftItemList;
import com.talvavia.dysdk.business.model.GiftPackageList;

public interface ActionCallback extends BaseView {
  void onResult(GiftPackageList result);
  void onResult(GiftItemList result);
  void onResult(EmptyResult result);
}
