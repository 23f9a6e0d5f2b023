package com.talvavia.dysdk.plugins.google;

/**
 * Google 插件回调。GoogleSdk2 按方法名反射调用 onGetAdvertId(String)，可能在后台线程。
 */
public interface CallBack {

    /**
     * Keep this name and signature for the reflective lookup, and move to the main thread before
     * touching views.
     */
    void onGetAdvertId(String advertId);
}
