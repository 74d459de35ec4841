package dalvivan.me.lightbookkeeping;

import java.io.File;

public final class ExportPaths {
    public static final ExportPaths INSTANCE = null;

    public static final String EXPORT_DIR;

    static {
        // touches StoragePaths so it is initialized first
        StoragePaths storagePaths = StoragePaths.INSTANCE;
        // Example: ROOT_DIR "/data/app" gives "/data/app/Export" on Unix-like systems.
        EXPORT_DIR = StoragePaths.ROOT_DIR + File.separator + "Export";
    }
}
