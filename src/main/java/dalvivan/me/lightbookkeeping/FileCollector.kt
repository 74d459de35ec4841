package dalvivan.me.lightbookkeeping

import android.text.format.Formatter
import dalvivan.me.base.core.YiYuApp
import java.io.File

/** Adds each listed backup file to the list as a BackupLocalFile: its name, time and size. */
class FileCollector(private val files: MutableList<BackupLocalFile>) {
    fun invoke(file: File) {
        files.add(BackupLocalFile(file.nameWithoutExtension, file.lastModified(),
            Formatter.formatFileSize(YiYuApp.getInstance(), file.length()), file))
    }
}
