/*
 * Builds the export directory path once at class load time: the app data directory from
 * StoragePaths, then a separator, then an Export subfolder.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;

public final class ExportPaths {
    public static final ExportPaths INSTANCE = null;

    public static final String EXPORT_DIR;

    static {
        // touches StoragePaths so it is initialized first
        StoragePaths storagePaths = StoragePaths.instance;
        EXPORT_DIR = StoragePaths.appDataDir + File.separator + "Export";
    }
}
