/*
 * Keeps a separate text log of automatic bookkeeping results under StorageConfig.rootDir.
 * logAutoBill turns each result into an entry and appends it in UTF-8 after enforcing a size cap.
 * For ACCESSIBILITY the entry is the raw error string; for other types it is a timestamped
 * URL-Scheme record. getLogFile creates the directory and file on demand, and readLog returns the
 * whole content joined by newlines.
 */
package dalvivan.me.base.helper.log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppVersion;
import dalvivan.me.lightbookkeeping.AutoBillType;
import dalvivan.me.lightbookkeeping.Charsets;
import dalvivan.me.lightbookkeeping.CollectionUtils;
import dalvivan.me.lightbookkeeping.DateFormatter;
import dalvivan.me.lightbookkeeping.FileIo;
import dalvivan.me.lightbookkeeping.ListSource;
import dalvivan.me.lightbookkeeping.Preconditions;
import dalvivan.me.lightbookkeeping.StorageConfig;
import dalvivan.me.lightbookkeeping.StringUtils;

public final class AutoBillLog {
    public static final String logDir;
    public static final String logFile;

    /**
     * Missing directory and file are created first, with an IOException from createNewFile
     * rethrown unchecked through sneakyThrow.
     */
    public static File getLogFile() {
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(logFile);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        return new File(logFile);
    }

    public static String readLog() {
        ArrayList<String> lines = FileIo.readLines(getLogFile(), Charsets.UTF_8);
        return CollectionUtils.joinToString(new ListSource(lines), "\n", null, null, null, 62);
    }

    //记录自动记账结果
    public static void logAutoBill(AutoBillType autoBillType, String url, String error) {
        Preconditions.checkNotNull(autoBillType, "autoBillType");

        String errorInfo = error;
        // For ACCESSIBILITY the error text is logged verbatim, so a null or empty error writes
        // nothing; every other type builds a record even when error is null.
        if (autoBillType != AutoBillType.ACCESSIBILITY) {
            StringBuilder errorBuilder = new StringBuilder();
            errorBuilder.append("\n\n------------------------------\n\n");

            // The header has a second-precision timestamp and only the major version, for example
            // "(v3)".
            errorBuilder.append(DateFormatter.format("yyyy-MM-dd HH:mm:ss", new Date()));
            errorBuilder.append(" (v" + AppVersion.majorVersion(YiYuApp.packageInfo.getPackageInfo()) + ")");
            errorBuilder.append("\n");

            if (url != null) {
                errorBuilder.append(url + "\n");
            }

            // A success record ends "URL-Scheme  OK"; on failure the label is followed by a
            // newline and "Failed: " plus the error.
            errorBuilder.append("URL-Scheme  ");
            if (error != null && !StringUtils.isEmpty(error)) {
                errorBuilder.append("\nFailed: " + error);
            } else {
                errorBuilder.append("OK");
            }
            errorInfo = errorBuilder.toString();
        }

        if (errorInfo == null || StringUtils.isEmpty(errorInfo)) {
            return;
        }

        File logFile = getLogFile();
        // Above 0x100000 bytes (1,048,576, i.e. 1 MiB) the whole file is deleted rather than
        // trimmed, and the second getLogFile call below recreates it empty before the append.
        if (logFile.length() > 0x100000) {
            logFile.delete();
        }
        FileIo.appendText(getLogFile(), errorInfo, Charsets.UTF_8);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class AppCenterException extends RuntimeException {
        public AppCenterException() {
            super("AppCenterReport");
        }
    }


    static {
        // The directory name differs from ErrorLog's "Log", so both logs can use the file name
        // log.txt without sharing a file.
        logDir = StorageConfig.rootDir + File.separator + "AutoBillLog";
        logFile = logDir + File.separator + "log.txt";
    }

}
