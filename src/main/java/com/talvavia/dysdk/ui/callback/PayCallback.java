package com.talvavia.dysdk.ui.callback;

import com.talvavia.dysdk.business.model.BytesResponse;

/**
 * Receives the raw bytes of a downloaded image.
 */
public interface PayCallback extends BaseView {
  void onResult(BytesResponse result);
}
