/*
 * Renames a local backup database file to a name the user chose, keeping it in the same directory.
 * Only when the rename succeeds does it update the list item's time, name and file, then ask the
 * adapter to redraw that row. It is used as a one-argument Kotlin function that receives the new
 * base name.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.io.File;

public final class BackupFileRenamer extends Lambda implements Function1 {
    public final BackupFileAdapter $adapter;
    public final BackupLocalFile $item;
    public final int $position;
    public final File $backupFile;

    public BackupFileRenamer(BackupFileAdapter backupFileAdapter, File file, BackupLocalFile backupLocalFile, int position) {
        super(1);
        this.$adapter = backupFileAdapter;
        this.$backupFile = file;
        this.$item = backupLocalFile;
        this.$position = position;
    }

    public final void invoke(String targetFile) {
        // Keep the backup's directory, or the whole path when it has no '/'
        String absolutePath = this.$backupFile.getAbsolutePath();
        // For example, "/data/b/old.db" gives "/data/b", so the new name "june" becomes
        // "/data/b/june.db".
        int lastSlash = absolutePath.lastIndexOf('/');
        if (lastSlash != -1) {
            absolutePath = absolutePath.substring(0, lastSlash);
        }
        StringBuilder append = new StringBuilder().append(absolutePath);
        File renamedFile = new File(append.append(File.separator).append(targetFile).append(".db").toString());
        boolean renameTo = this.$backupFile.renameTo(renamedFile);
        AppUtils.logDebug(null, "file renamed result：" + renameTo, 1);
        if (!renameTo) {
            return;
        }
        this.$item.fileTime = renamedFile.lastModified();
        this.$item.fileName = targetFile;
        this.$item.file = renamedFile;
        this.$adapter.notifyItemChanged(this.$position);
    }

    @Override
    public Object invoke(Object obj) {
        // Casting to String means a non-String argument throws ClassCastException; Kotlin callers
        // get Unit back.
        invoke((String) obj);
        return Unit.INSTANCE;
    }
}
