// Stand-in for Google sign-in's client (not rebuilt): its sign-in Intent opens SignInStandInActivity.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInStandInActivity.class)
                .putExtra(SignInStandInActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }

    /**
     * Returns an already-finished, successful task and clears nothing, while the real client signs
     * out asynchronously.
     */
    public Task<Void> signOut() {
        Log.i(SignInStandInActivity.TAG, "signOut");
        return new Task<>(null, null);
    }
}
