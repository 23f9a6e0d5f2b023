// Stand-in for the Facebook SDK's game-request (invite) dialog (not rebuilt). It shows nothing: a request
// is cancelled unless a run or test handed it a result first (giveNextResult). Answers arrive on the
// main thread.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog {
    private static Result nextResult;

    private FacebookCallback<Result> callback;

    public GameRequestDialog(Activity activity) {
    }

    /** Test/run hook: the next request is sent with this id to these recipients (once); else it is cancelled. */
    public static synchronized void giveNextResult(String requestId, List<String> recipients) {
        nextResult = new Result(requestId, recipients);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    /**
     * Opens no dialog, unlike the SDK; a given result is used up even without a callback.
     */
    public void show(GameRequestContent content) {
        final Result result;
        synchronized (GameRequestDialog.class) {
            result = nextResult;
            nextResult = null;
        }
        Log.i("StubFacebook", "gameRequest \"" + content.getMessage() + "\""
                + (result == null ? " -> cancel" : " -> request " + result.requestId + " to " + result.recipients));
        final FacebookCallback<Result> cb = callback;
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null) {
                cb.onCancel();
            } else {
                cb.onSuccess(result);
            }
        });
    }

    public static final class Result {
        private final String requestId;
        private final List<String> recipients;

        private Result(String requestId, List<String> recipients) {
            this.requestId = requestId;
            this.recipients = recipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }
}
