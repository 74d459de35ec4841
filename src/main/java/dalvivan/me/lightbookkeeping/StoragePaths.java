/*
 * Builds the app's storage path strings once, when the class loads, all under a named folder in
 * the external files directory. Static initializers run top to bottom, so each path can build on
 * one above it; for example, autoBackupDir is appDataDir/Backup/AUTO.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;

import dalvivan.me.base.core.YiYuApp;

public final class StoragePaths {

    public static final StoragePaths instance = null;

    /**
     * The first access to this class needs YiYuApp.getInstance() to be able to supply a context.
     */
    public static final String appDataDir = YiYuApp.getInstance().getApplicationContext().getExternalFilesDir(null) + File.separator + "一羽记账";

    public static final String oldDataDir;

    static {
        oldDataDir = appDataDir + File.separator + "OLD";
    }

    public static final String billFile;

    static {
        billFile = oldDataDir + File.separator + "Bill.txt";
    }

    public static final String billTypeFile;

    static {
        billTypeFile = oldDataDir + File.separator + "BillType.txt";
    }

    public static final String backupDir;

    static {
        backupDir = appDataDir + File.separator + "Backup";
    }

    public static final String autoBackupDir;

    static {
        autoBackupDir = backupDir + File.separator + "AUTO";
    }

    public static final String manualBackupDir;

    static {
        manualBackupDir = backupDir + File.separator + "MANUAL";
    }

}
