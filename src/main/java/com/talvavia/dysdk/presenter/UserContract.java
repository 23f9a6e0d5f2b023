package com.talvavia.dysdk.presenter;

import java.util.Map;

public interface UserContract {
    void loadUser(String uid);

    void updateUser(Map<String, String> params);
}
