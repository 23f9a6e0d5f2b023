/*
 * Thin wrapper over android.util.Log that logs only while the static debug flag is true, prefixing
 * every tag with "shunbdysdk_" and every message with a separator. Each method returns Log's
 * result, or -1 when logging is off, so a caller can tell a skipped call from a written one. For
 * example e("BaseDialog", "fail") writes tag "shunbdysdk_BaseDialog" with message "======>>fail".
 */
package com.talvavia.dysdk.common.utils;

import android.util.Log;

public class LogHelper {
    /**
     * Public and mutable: any caller can switch all SDK logging off at run time; it starts on.
     */
    public static boolean debug = true;
    private final static String separator = "======>>";
    private final static String prefix = "shunbdysdk_";

    public static int v(String tag, String msg) {
        if (debug) {
            return Log.v(prefix + tag, separator + msg);
        } else {
            return -1;
        }
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (debug) {
            return Log.v(prefix + tag, separator + msg, tr);
        } else {
            return -1;
        }
    }

    public static int d(String tag, String msg) {
        if (debug) {
            return Log.d(prefix + tag, separator + msg);
        } else {
            return -1;
        }
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (debug) {
            return Log.d(prefix + tag, separator + msg, tr);
        } else {
            return -1;
        }
    }

    public static int i(String tag, String msg) {
        if (debug) {
            return Log.i(prefix + tag, separator + msg);
        } else {
            return -1;
        }
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (debug) {
            return Log.i(prefix + tag, separator + msg, tr);
        } else {
            return -1;
        }
    }

    public static int w(String tag, String msg) {
        if (debug) {
            return Log.w(prefix + tag, separator + msg);
        } else {
            return -1;
        }
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (debug) {
            return Log.w(prefix + tag, separator + msg, tr);
        } else {
            return -1;
        }
    }

    public static int w(String tag, Throwable tr) {
        if (debug) {
            // This overload has no message, so only the tag gets the prefix and no separator is
            // added.
            return Log.w(prefix + tag, tr);
        } else {
            return -1;
        }
    }

    public static int e(String tag, String msg) {
        if (debug) {
            return Log.e(prefix + tag, separator + msg);
        } else {
            return -1;
        }
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (debug) {
            return Log.e(prefix + tag, separator + msg, tr);
        } else {
            return -1;
        }
    }
}
