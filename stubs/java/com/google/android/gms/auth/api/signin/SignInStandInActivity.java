// Stand-in for Google's sign-in screen (not rebuilt): shows nothing and ends at once, RESULT_CANCELED
// unless a run or test handed GoogleSignIn an id token (giveNextSignIn); then RESULT_OK with that token.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SignInStandInActivity extends Activity {
    static final String TAG = "StubGoogleSignIn";
    static final String EXTRA_SERVER_CLIENT_ID = "stub.serverClientId";
    static final String EXTRA_ID_TOKEN = "stub.idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String idToken = GoogleSignIn.takeNextSignIn();
        Log.i(TAG, "signIn client=" + getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID)
                + (idToken == null ? " -> cancel" : " -> signed in"));
        if (idToken == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, idToken));
        }
        finish();
    }
}
