package dalvivan.me.lightbookkeeping

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.base.database.entities.Note
import org.koin.java.KoinJavaComponent
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The notes' export, run by the confirm button of its tip: the notes (not those in the trash) go
 * into a text file in exportDirPath, each as its title and content, and a toast names the file.
 */
class ExportConfirmListener(
    private val activity: AppCompatActivity,
    private val exportDirPath: String
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        val notes = KoinJavaComponent.get<NoteDao>(NoteDao::class.java).noteList
        notes.observe(activity, object : Observer<List<Note>> {
            override fun onChanged(value: List<Note>) {
                notes.removeObserver(this)
                val stamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
                val file = File(exportDirPath, "简单便签_$stamp.txt")
                file.parentFile?.mkdirs()
                file.writeText(value.joinToString("\n\n") { note ->
                    if (note.title.isNullOrBlank()) note.content else note.title + "\n" + note.content
                })
                showToast(activity, "导出成功：" + file.path)
            }
        })
    }
}
