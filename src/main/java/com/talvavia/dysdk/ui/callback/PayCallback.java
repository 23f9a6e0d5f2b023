package com.talvavia.dysdk.ui.callback;

import com.talvavia.dysdk.business.model.BytesResponse;

/**
 * Receives the raw byte response of a pay request.
 */
public interface PayCallback extends BaseView {
  void onResult(BytesResponse result);
}
