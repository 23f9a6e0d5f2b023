package com.talvavia.dysdk.presenter;

import java.util.Map;

public interface PayContract {
    void checkForceAppPay(String uid);

    void loadGooglePayParams(Map<String, String> params);
}
