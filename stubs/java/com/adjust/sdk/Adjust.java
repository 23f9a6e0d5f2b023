// Stand-in for the Adjust SDK's entry point (not rebuilt): logs each call with its values under the tag "StubAdjust".
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    static final String TAG = "StubAdjust";

    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate appToken=" + config.appToken + " environment=" + config.environment
                + " logLevel=" + config.logLevel);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent token=" + event.eventToken
                + (event.currency == null ? "" : " revenue=" + event.revenue + " currency=" + event.currency));
    }
}
