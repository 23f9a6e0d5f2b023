// Stand-in for Firebase Analytics (not rebuilt): logs each event with its values under the tag
// "StubFirebase".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Any event name is logged here; Firebase itself rejects invalid event names.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("StubFirebase", "logEvent " + name + " " + params);
    }
}
