// Stand-in for Google sign-in (not rebuilt). It signs nobody in by itself: the sign-in screen
// (SignInStandInActivity) ends RESULT_CANCELED, and its result gives a failed Task (ApiException 12501),
// unless a run or test handed it an id token first (giveNextSignIn).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;
    private static String nextIdToken;

    private GoogleSignIn() {
    }

    /** Test/run hook: the next sign-in screen signs in an account with this id token (once). */
    public static synchronized void giveNextSignIn(String idToken) {
        nextIdToken = idToken;
    }

    static synchronized String takeNextSignIn() {
        String idToken = nextIdToken;
        nextIdToken = null;
        return idToken;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Every failure is 12501 here; Play services reports the actual status code.
        if (data == null || !data.hasExtra(SignInStandInActivity.EXTRA_ID_TOKEN)) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra(SignInStandInActivity.EXTRA_ID_TOKEN)), null);
    }
}
