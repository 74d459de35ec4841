/*
 * Adds a list of files to a zip archive. doWork checks the compression and encryption settings,
 * then builds a file list in which symbolic links are followed by the files they point to, unless
 * the link action keeps links only. That list goes to addFilesToZip together with the progress
 * monitor. Parameters arrive in ZipAddParams, whose inherited value carries the FlagValue that is
 * passed along.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.lingala.zip4j.exception.ZipException;

public final class ZipAddTask extends ZipTaskBase<ZipAddTask.ZipAddParams> {

    public static final class ZipAddParams extends ListDataBase {
        public final ArrayList filesToAdd;
        public final ZipParams zipParams;

        public ZipAddParams(ArrayList filesToAdd, ZipParams zipParams, FlagValue flagValue) {
            // The FlagValue is stored as the inherited value with type 0, and doWork reads it back
            // from there.
            super(flagValue, 0);
            this.filesToAdd = filesToAdd;
            this.zipParams = zipParams;
        }
    }

    public ZipAddTask(ZipModelInfo zipModel, char[] password, ZipHeaderWriter headerWriter, ZipAsyncTask.Options options) {
        super(zipModel, password, headerWriter, options);
    }

    @Override
    public final void doWork(ListDataBase listDataBase, ZipProgressMonitor progressMonitor) throws IOException {
        ZipAddParams zipAddParams = (ZipAddParams) listDataBase;
        ZipParams zipParams = zipAddParams.zipParams;
        CompressionType compressionType = zipParams.compressionMethod;
        // Only STORE and DEFLATE are accepted, so any other method fails before the file list is
        // built.
        if (compressionType != CompressionType.STORE && compressionType != CompressionType.DEFLATE) {
            throw new ZipException("unsupported compression type");
        }
        // Encryption needs both a method other than NONE and a password of at least one character.
        if (zipParams.encryptFiles) {
            if (zipParams.encryptionMethod == EncryptionType.NONE) {
                throw new ZipException("Encryption method has to be set, when encrypt files flag is set");
            }
            char[] password = this.password;
            if (password == null || password.length <= 0) {
                throw new ZipException("input password is empty or null");
            }
        } else {
            // When encryption is off, the method is forced to NONE, which changes the caller's
            // ZipParams object itself.
            zipParams.encryptionMethod = EncryptionType.NONE;
        }
        ArrayList arrayList = new ArrayList();
        for (File file : (ArrayList<File>) zipAddParams.filesToAdd) {
            arrayList.add(file);
            // Each file is added first, and its link targets follow it, so every link comes before
            // the files it points to in the list.
            if (ZipFileUtils.isSymbolicLink(file) && !ZipParams.LinkAction.INCLUDE_LINK_ONLY.equals(zipParams.symbolicLinkAction)) {
                arrayList.addAll(ZipFileUtils.getLinkedFiles(file, zipParams));
            }
        }
        addFilesToZip(arrayList, progressMonitor, zipParams, (FlagValue) zipAddParams.value);
    }

    @Override
    public final ZipProgressMonitor.TaskType getTaskType() {
        return ZipProgressMonitor.TaskType.ADD_ENTRY;
    }
}
