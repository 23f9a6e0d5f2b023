// Stand-in for the Facebook SDK's share dialog (not rebuilt). It shows nothing: a share is cancelled
// unless a run or test handed it a post id first (giveNextResult). Answers arrive on the main thread.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static String nextPostId;

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    /** Test/run hook: the next share succeeds with this post id (once); without it a share is cancelled. */
    public static synchronized void giveNextResult(String postId) {
        nextPostId = postId;
    }

    /**
     * Checks only the content type; the SDK also checks what the device can show.
     */
    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content, Mode mode) {
        final String postId;
        synchronized (ShareDialog.class) {
            postId = nextPostId;
            nextPostId = null;
        }
        Log.i("StubFacebook", "share " + content.getContentUrl() + " mode=" + mode
                + (postId == null ? " -> cancel" : " -> post " + postId));
        final FacebookCallback<Sharer.Result> cb = callback;
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (postId == null) {
                cb.onCancel();
            } else {
                cb.onSuccess(new Sharer.Result(postId));
            }
        });
    }

    public enum Mode {
        WEB
    }
}
