/*
 * Stand-in for the QQ open SDK's logger com.tencent.open.log.SLog, under the name the app's code
 * gives it; it writes to android.util.Log.
 */
package com.tencent.open.log;

import android.util.Log;

public final class QqLog {
    private QqLog() {
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
