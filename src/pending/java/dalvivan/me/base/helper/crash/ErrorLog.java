/*
 * Keeps an append-only text error log at a fixed path under StorageConfig.rootDir and sends it to
 * App Center Crashes. logError formats an entry with a separator, an optional time and install id,
 * the message and a dated version footer, then appends it in UTF-8. getLogFile creates the
 * directory and an empty file on demand, so every reader and writer calls it first. uploadLog
 * reads the whole log, sends it as a plain-text attachment alongside an AppCenterException, then
 * deletes the file so later entries start a new log.
 */
package dalvivan.me.base.helper.crash;

import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppVersion;
import dalvivan.me.lightbookkeeping.AttachmentFactory;
import dalvivan.me.lightbookkeeping.Charsets;
import dalvivan.me.lightbookkeeping.CollectionUtils;
import dalvivan.me.lightbookkeeping.DeviceInfo;
import dalvivan.me.lightbookkeeping.ErrorAttachment;
import dalvivan.me.lightbookkeeping.FileIo;
import dalvivan.me.lightbookkeeping.ListSource;
import dalvivan.me.lightbookkeeping.LogFormatter;
import dalvivan.me.lightbookkeeping.Preconditions;
import dalvivan.me.lightbookkeeping.StorageConfig;
import dalvivan.me.lightbookkeeping.StringUtils;

public final class ErrorLog {

    /**
     * Both paths are built once in the static initializer at the bottom, so StorageConfig.rootDir
     * is read when this class is first initialized.
     */
    public static final String logDir;
    public static final String logFile;

    /**
     * 把错误信息写入 log.txt
     * @param info 错误信息
     */
    public static void logError(String info, boolean unhandled) {
        Preconditions.checkNotNull(info, "info");

        StringBuilder errorBuilder = new StringBuilder();
        errorBuilder.append("\n\n------------------------------\n\n");
        // Only unhandled errors get the timestamp and install id lines; handled ones go straight
        // from the separator to a blank line and the ERROR line.
        if (unhandled) {
            errorBuilder.append("T: " + DeviceInfo.getTime());
            errorBuilder.append('\n');
            errorBuilder.append("I: ".concat(DeviceInfo.getInstallId()));
        }
        errorBuilder.append('\n');
        errorBuilder.append("ERROR: ".concat(info));
        errorBuilder.append('\n');

        String date = LogFormatter.Companion.getInstance().dateFormat.format(new Date());

        // The footer holds the formatted date plus major and minor version; for example, major 3
        // and minor 120 give "(v3(120))".
        errorBuilder.append("-------- " + date + " (v" + AppVersion.majorVersion(YiYuApp.packageInfo.getPackageInfo()) + "(" + AppVersion.minorVersion(YiYuApp.packageInfo.getPackageInfo()) + ")" + ") --------");

        // Calling getLogFile here recreates the directory and file if an upload deleted them.
        FileIo.appendText(getLogFile(), errorBuilder.toString(), Charsets.UTF_8);
    }

    /**
     * The mkdirs result is not checked, while an IOException from createNewFile is rethrown
     * unchecked through sneakyThrow; a fresh File for the same path is returned.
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

    public static void uploadLog() {
        try {
            // An empty log sends nothing and leaves the file in place.
            if (StringUtils.isEmpty(readLog())) {
                return;
            }

            byte[] data = readLog().getBytes(Charsets.UTF_8);
            ErrorAttachment errorAttachment = new ErrorAttachment();
            errorAttachment.data = data;
            errorAttachment.fileName = "ErrorLog.txt";
            errorAttachment.contentType = "text/plain";

            // The exception is never thrown here; it is wrapped in ooOD0Oo0O and handed over with
            // the attachment list.
            AppCenterException exception = new AppCenterException();

            List errorAttachments = AttachmentFactory.create(errorAttachment);
            Crashes instance = Crashes.getInstance();
            // The call is made while holding the Crashes instance's monitor.
            synchronized (instance) {
                instance.oooDD00o0o(new com.microsoft.appcenter.crashes.ooOD0Oo0O(exception), errorAttachments);
            }

            // The file is deleted only after the send call returns; any exception above lands in
            // the catch, which returns silently and keeps the log for a later attempt.
            getLogFile().delete();
        } catch (Exception e) {
            return;
        }

    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to an erased T lets a checked exception escape without a throws
        // clause, and the RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

    public static final class AppCenterException extends RuntimeException {
        public AppCenterException() {
            super("AppCenterReport");
        }
    }


    static {
        // With rootDir "R" and a '/' separator this gives "R/Log" and "R/Log/log.txt".
        logDir = StorageConfig.rootDir + File.separator + "Log";
        logFile = logDir + File.separator + "log.txt";
    }
}
