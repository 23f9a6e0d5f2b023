package com.talvavia.dysdk.presenter;

public interface DetailContract {
    void loadDetail(String url);
}
