// Stand-in for the TalkingData analytics SDK that DoInFirstStartupWorker starts: no registry serves
// it, and a start on this machine sends nothing. It keeps what it is given, in memory.
package com.tendcloud.tenddata;

import android.content.Context;

public final class TCAgent {
    public static String appId;
    public static String channel;
    public static boolean reportUncaughtExceptions;

    private TCAgent() {
    }

    public static void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
        TCAgent.channel = channel;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }
}
