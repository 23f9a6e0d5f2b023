// Stand-in for Google Play services' API error (not rebuilt); the message is the status code
// (12501 = sign-in cancelled).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode) {
        super(String.valueOf(statusCode));
    }
}
