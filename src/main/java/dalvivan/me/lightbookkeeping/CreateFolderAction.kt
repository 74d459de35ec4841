/*
 * Dialog input callback that makes a folder under parent, named by the trimmed input text, then
 * calls onCreation whether or not mkdir created it.
 */
package dalvivan.me.lightbookkeeping

import com.afollestad.materialdialogs.MaterialDialog
import java.io.File

class CreateFolderAction(
    private val folderCreationLabel: Int?,
    private val parent: File,
    private val onCreation: () -> Unit
) : Function2<MaterialDialog, CharSequence, Unit> {

    override fun invoke(md: MaterialDialog, input: CharSequence) {
        // Create the folder named by the trimmed input.
        val newFolder = File(
            parent,
            input
                .toString()
                .trim()
        )
        newFolder.mkdir()
        onCreation()
    }
}
