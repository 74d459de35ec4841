// Stand-in for the Bugly crash-report SDK that InitialDependencyWorker starts: a start on this
// machine reports nothing. It keeps what it is given, in memory.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    public static String appId;
    public static boolean debug;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
        CrashReport.debug = debug;
    }
}
