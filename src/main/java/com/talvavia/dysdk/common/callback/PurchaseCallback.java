package com.talvavia.dysdk.common.callback;

import java.util.List;
import java.util.Map;

/**
 * Owned purchases fetched from the store; message is an error text, or "" on success.
 */
public interface PurchaseCallback {
    /**
     * Test message for empty before using purchases, since a non-empty message means failure.
     */
    void onResult(String message, List<Map<String, String>> purchases);
}
