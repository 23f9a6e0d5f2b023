/*
 * Declares the single action of downloading an image from a URL.
 */
package com.talvavia.dysdk.presenter;

public interface DetailContract {
    void downloadImage(String url);
}
