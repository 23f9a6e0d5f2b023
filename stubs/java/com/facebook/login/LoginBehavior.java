// Stand-in for the Facebook SDK's login modes (not rebuilt); the stand-in's login ignores the mode.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
