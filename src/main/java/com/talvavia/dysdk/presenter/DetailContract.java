package com.talvavia.dysdk.presenter;

public interface ImageContract {
    void downloadImage(String url);
}
