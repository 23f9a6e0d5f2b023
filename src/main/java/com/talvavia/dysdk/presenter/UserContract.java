/*
 * Declares checking forced app payment for a user and loading Google Pay parameters.
 */
package com.talvavia.dysdk.presenter;

import java.util.Map;

public interface UserContract {
    void checkForceAppPay(String uid);

    void loadGooglePayParams(Map<String, String> params);
}
