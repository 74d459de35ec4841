/*
 * Static log settings: a relative directory built once with the platform separator, plus
 * file-size, buffer, batch, entry-count and retention limits.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;

public class LogConfig {
    public static String logDirectory;

    static {
        StringBuilder builder = AppHelpers.newStringBuilder("Tencent");
        String separator = File.separator;
        AppHelpers.appendAll(builder, separator, "msflogs", separator, "com");
        AppHelpers.appendAll(builder, separator, "tencent", separator, "mobileqq");
        // The trailing separator lets file names be appended directly.
        logDirectory = builder.append(separator).toString();
    }

    public static String logFileSuffix = ".log";
    /**
     * 8 × 1024 × 1024 bytes, which is 8 MiB.
     */
    public static long maxLogFileSize = 8388608L;
    /**
     * 256 × 1024 bytes, which is 256 KiB.
     */
    public static int maxBufferSize = 262144;
    public static int maxBatchSize = 1024;
    public static int maxLogEntries = 10000; 
    public static int logRetentionHours = 24;
    /**
     * With 24 hours this is 86,400,000 ms × 7 = 604,800,000 ms, one week, and it fits in int
     * arithmetic.
     */
    public static long logRetentionMillis = (logRetentionHours * 60 * 60 * 1000) * 7;
    public static String logsPath = TencentPaths.sdkPath + File.separator + "logs";
}
