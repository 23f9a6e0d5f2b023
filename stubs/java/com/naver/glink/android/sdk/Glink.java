// Stand-in for Naver Cafe's community SDK (not rebuilt): no community page is shown; it logs each call
// under the tag "StubGlink", keeps whether its page is "open", and calls the started/stopped listeners.
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.util.Log;

public final class Glink {
    private static final String TAG = "StubGlink";
    private static int cafeId = -1;
    private static boolean showing;
    private static OnSdkStartedListener startedListener;
    private static OnSdkStoppedListener stoppedListener;

    private Glink() {
    }

    public static void init(Activity activity, String clientId, String clientSecret, int cafeId) {
        Glink.cafeId = cafeId;
        Log.i(TAG, "init clientId=" + clientId + " cafeId=" + cafeId);
    }

    public static void setTransparentable(Activity activity, boolean transparentable) {
        Log.i(TAG, "setTransparentable " + transparentable);
    }

    public static void showWidgetWhenUnloadSdk(Activity activity, boolean show) {
        Log.i(TAG, "showWidgetWhenUnloadSdk " + show);
    }

    /** Opens the cafe's home page; without init there is no cafe to open. */
    public static void startHome(Activity activity) {
        if (cafeId < 0) {
            Log.i(TAG, "startHome ignored: not initialised");
            return;
        }
        Log.i(TAG, "startHome cafeId=" + cafeId);
        showing = true;
        if (startedListener != null) {
            startedListener.onSdkStarted();
        }
    }

    public static void stop(Activity activity) {
        Log.i(TAG, "stop");
        if (showing) {
            showing = false;
            if (stoppedListener != null) {
                stoppedListener.onSdkStopped();
            }
        }
    }

    public static boolean isShowGlink(Activity activity) {
        return showing;
    }

    public static void setOnSdkStartedListener(OnSdkStartedListener listener) {
        startedListener = listener;
    }

    public static void setOnSdkStoppedListener(OnSdkStoppedListener listener) {
        stoppedListener = listener;
    }

    /**
     * These setters ignore their listener in this stub, so no join, article, comment, vote or
     * banner callback ever fires; the Glink SDK calls them when the user does those things in the
     * cafe.
     */
    public static void setOnClickAppSchemeBannerListener(OnClickAppSchemeBannerListener listener) {
    }

    public static void setOnJoinedListener(OnJoinedListener listener) {
    }

    public static void setOnPostedArticleListener(OnPostedArticleListener listener) {
    }

    public static void setOnPostedCommentListener(OnPostedCommentListener listener) {
    }

    public static void setOnVotedListener(OnVotedListener listener) {
    }

    public interface OnSdkStartedListener {
        void onSdkStarted();
    }

    public interface OnSdkStoppedListener {
        void onSdkStopped();
    }

    public interface OnClickAppSchemeBannerListener {
        void onClickAppSchemeBanner(String scheme);
    }

    public interface OnJoinedListener {
        void onJoined();
    }

    public interface OnPostedArticleListener {
        void onPostedArticle(int articleId, int boardId, int state);
    }

    public interface OnPostedCommentListener {
        void onPostedComment(int articleId);
    }

    public interface OnVotedListener {
        void onVoted(int articleId);
    }
}
