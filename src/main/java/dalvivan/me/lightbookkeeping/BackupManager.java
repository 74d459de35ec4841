/*
 * Copies the app database into a backup folder and then trims that folder to a configured number
 * of .db files. runAutoBackup counts the operation, checks the local auto-backup setting, builds a
 * timestamped "-Auto.db" path under the auto-backup directory and passes it to saveBackupAndPrune.
 * When the copy returns false, it reports through AutoBackupFailedAction. All file work goes
 * through a FileUtils instance that is looked up lazily in the root Koin scope. The two
 * external-storage path builders differ only in their date format, and the WebDAV getters reuse
 * the file names they produce.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.helper.AppPreferences;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class BackupManager implements KoinComponent {

    public static final BackupManager INSTANCE = new BackupManager();

    /**
     * The lookup runs once, under synchronization, on the first getFileUtils call; every later
     * call gets the same instance.
     */
    public static final Lazy fileUtilsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
        Koin koin = INSTANCE.getKoin();
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FileUtils.class), null, null);
    });

    /**
     * Uses the year-month format, so every call within the same month returns the same path,
     * shaped like YiYuJiZhang/YiYu_backup_<month>_v<version>.db under external storage.
     */
    public final String buildMonthlyBackupPath() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        long currentTimeMillis = System.currentTimeMillis();
        String date = DateFormats.getInstance().yearMonthFormatEN.format(new Date(currentTimeMillis));
        return root + "YiYuJiZhang/YiYu_backup_" + date + "_v" + AppUtils.getVersionName(YiYuApp.getInstance()) + ".db";
    }

    public static void runAutoBackup() {
        AppPreferences preferences = YiYuApp.getInstance().getAppPreferences();
        // The counter is increased before the setting check, so it still grows when local
        // auto-backup is turned off.
        preferences.setDavBackupOperateTimes(preferences.getDavBackupOperateTimes() + 1);
        if (!AppSettings.isAutoLocalBackup()) {
            return;
        }
        String backupDir = StoragePaths.autoBackupDir;
        // The finished path is backupDir, a separator, "YiYu_backup_", the current file-name date,
        // "_v", the version name and "-Auto.db".
        StringBuilder builder = AppHelpers.newBuilder(backupDir).append(File.separator).append("YiYu_backup_");
        if (INSTANCE.saveBackupAndPrune(backupDir,
                builder.append(DateFormats.getInstance().currentFileNameDate()).append("_v")
                        .append(AppUtils.getVersionName(YiYuApp.getInstance()))
                        .append("-Auto.db").toString())) {
            return;
        }
        // Reached only when saveBackupAndPrune returns false, which includes the case where
        // external storage is not mounted.
        AutoBackupFailedAction.INSTANCE.invoke();
    }

    /**
     * Same shape as buildMonthlyBackupPath, but the current date is formatted with
     * fileNameDateFormat instead of the year-month format.
     */
    public final String buildBackupPath() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        String date = DateFormats.getInstance().fileNameDateFormat.format(new Date());
        return root + "YiYuJiZhang/YiYu_backup_" + date + "_v" + AppUtils.getVersionName(YiYuApp.getInstance()) + ".db";
    }

    /** Where the WebDAV worker puts an automatic backup: this month's file in the WebDAV folder. */
    public final String getBackupDbPath() {
        // Only the file name of the local path is kept, and the folder is appended directly to the
        // WebDAV URL with no separator added.
        return AppSettings.getWebDavUrl() + "YiYuJiZhang/" + new File(buildMonthlyBackupPath()).getName();
    }

    /** Where the WebDAV worker puts a manual backup: a file named for this moment in the WebDAV folder. */
    public final String getBackupFileName() {
        return AppSettings.getWebDavUrl() + "YiYuJiZhang/" + new File(buildBackupPath()).getName();
    }

    /**
     * The result is the app's internal files directory, followed by a separator and the fixed name
     * yiyujizhang_backup_temp.db.
     */
    public final String getTempBackupPath() {
        return AppHelpers.appendTwo(new StringBuilder().append(getFileUtils().context.getFilesDir().getAbsolutePath()),
                File.separator, "yiyujizhang_backup_temp.db");
    }

    /**
     * Returns only the copy result. It returns false without touching any files when the storage
     * state is not "mounted". Otherwise pruning runs after the copy, whether or not the copy
     * succeeded.
     */
    public final boolean saveBackupAndPrune(String backupDir, String saveFullFilePath) {
        AppUtils.logDebug(null, "saved file path：" + saveFullFilePath, 1);
        boolean isSuccess = false;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            if (!getFileUtils().dirExists(backupDir)) {
                getFileUtils().createDir(backupDir);
            }

            // If the target is missing, it is created empty first; a file that already has this
            // name is reused as the copy target.
            if (!getFileUtils().fileExists(saveFullFilePath)) {
                getFileUtils().createFile(saveFullFilePath, "");
            }

            isSuccess = getFileUtils().copyFile(YiYuApp.getInstance().getDatabaseFilePath(), saveFullFilePath);
            AppUtils.logDebug(null, "file copy result：" + isSuccess, 1);
            int backupFileLimit = AppSettings.getBackupFileLimit2();
            // The file just written sits in backupDir too, so when it matches the pattern it
            // counts toward the limit like any older backup.
            List<File> backupFiles = getFileUtils().listFilesMatching(backupDir, "[\\S]*\\.db");
            if (backupFiles != null) {
                // The list is copied into an ArrayList so that entries can be removed from it
                // while pruning.
                backupFiles = new ArrayList<>(backupFiles);
                // 0 保留 1 个，1 保留 5 个，2 保留 10 个，其他不限制
                int fileCountLimit =
                        backupFileLimit != 0 ? (backupFileLimit != 1 ? (backupFileLimit != 2 ? -1 : 10) : 5) : 1;
                // The earliest files are deleted until the count is at the limit. For example, limit 5 with 8 files leaves 5.
                while (-1 != fileCountLimit && backupFiles.size() > fileCountLimit) {
                    // 超出保留数量时，删除最早修改的备份文件
                    File earliestBackupFile = null;
                    // The 0L start value never decides the result: the null check makes the first
                    // file the starting candidate.
                    long earliestBackupFileModified = 0L;

                    for (final File backupFile : backupFiles) {
                        long backupFileModified = backupFile.lastModified();
                        // On equal modification times the entry found first in the list stays
                        // chosen.
                        if (earliestBackupFile == null || earliestBackupFileModified > backupFileModified) {
                            earliestBackupFile = backupFile;
                            earliestBackupFileModified = backupFileModified;
                        }
                    }

                    // File.lastModified returns 0 for a file that is missing or unreadable, so
                    // such an entry is not deleted, though it is still dropped from the list
                    // below.
                    if (earliestBackupFile != null && earliestBackupFile.lastModified() != 0L) {
                        new File(earliestBackupFile.getAbsolutePath()).delete();
                    }
                    // The entry is removed even when nothing was deleted or the delete result was
                    // false, so the list shrinks on each pass and the loop always ends.
                    backupFiles.remove(earliestBackupFile);
                }
            }
        }

        return isSuccess;
    }

    /**
     * The first call triggers the Koin lookup held in fileUtilsLazy.
     */
    public final FileUtils getFileUtils() {
        return (FileUtils) fileUtilsLazy.getValue();
    }

    @Override
    public Koin getKoin() {
        return AppUtils.getDefaultKoin();
    }
}
