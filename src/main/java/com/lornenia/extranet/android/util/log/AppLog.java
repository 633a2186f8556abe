/*
 * Static logging helpers: isLoggable forwards the tag and level check to
 * android.util.Log.isLoggable, while each per-level method accepts a tag and message and returns
 * 0.
 */
package com.lornenia.extranet.android.util.log;

import android.util.Log;

public class AppLog {

    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static int logDebug(String tag, String msg) {
        return 0;

    }

    public static int logException(String tag, String msg, Throwable tr) {
        return 0;
    }

    public static int logVerbose(String tag, String msg) {
        return 0;
    }

    public static int logWarning(String tag, String msg) {
        return 0;
    }

    public static int logInfo(String tag, String msg) {
        return 0;
    }

}
