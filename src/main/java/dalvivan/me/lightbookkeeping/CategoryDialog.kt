/*
 * Loads one book's categories off the main thread and shows them as a plain tappable list. The
 * dialog appears only after the query returns, and the same filtered list both labels the rows and
 * answers the tap.
 */
package dalvivan.me.lightbookkeeping

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.RecordCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** A list of a book's categories of one type (every type for -1); a tap hands the category on. */
object CategoryDialog {
    @JvmStatic
    fun show(
        dialog: CategoryDialog,
        activity: AppCompatActivity,
        title: String?,
        selectedId: Int,
        type: Int,
        showAll: Boolean,
        bookId: Int,
        onSelected: (RecordCategory) -> Unit,
        mask: Int,
    ) {
        activity.lifecycleScope.launch {
            // The DAO query runs on the IO dispatcher; the type filter then runs back on the
            // coroutine's main-thread context.
            val categories = withContext(Dispatchers.IO) {
                GlobalContext.get().get<YiYuDatabase>().getRecordCategoryDao().getAllCategories(bookId)
            }.filter { type == -1 || it.type == type }
            // A row's position indexes the filtered list directly: for type 1 with [A, B] kept, a
            // tap on the second row hands on B.
            AlertDialog.Builder(activity)
                .setItems(categories.map { it.name }.toTypedArray()) { _, which -> onSelected(categories[which]) }
                .show()
        }
    }
}
