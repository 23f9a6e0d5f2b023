// Stand-in for the Adjust SDK's log levels (not rebuilt).
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only VERBOSE; Adjust's enum has more levels.
     */
    VERBOSE
}
