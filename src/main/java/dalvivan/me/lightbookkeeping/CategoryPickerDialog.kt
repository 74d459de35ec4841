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

/**
 * The category picker dialog: the book's categories of originRecordType (every type for -1), the
 * default one checked, its title the book's name when bookIdAndNameList names it. A tap hands the
 * category to onResult; closing the dialog in any way then runs onOperationComplete. The pick
 * mode, income/pay and force flags are the caller's and change nothing in this list.
 */
fun AppCompatActivity.showCategoryPicker(
    originRecordType: Int,
    defaultCategoryPickMode: Int,
    isIncomePayTypeSelected: Boolean,
    bookId: Long,
    bookIdAndNameList: List<Pair2<Long, String>>?,
    defaultSelectCategory: RecordCategory?,
    forceShowDialogWhenRecordTypeChange: Boolean,
    onResult: (RecordCategory) -> Unit,
    onOperationComplete: () -> Unit,
) {
    lifecycleScope.launch {
        val categories = withContext(Dispatchers.IO) {
            GlobalContext.get().get<YiYuDatabase>().getRecordCategoryDao().getAllCategories(bookId.toInt())
        }.filter { originRecordType == -1 || it.type == originRecordType }
        val title = bookIdAndNameList?.firstOrNull { it.first == bookId }?.second ?: getString(R.string.category_choose)
        val checked = categories.indexOfFirst { it.id == defaultSelectCategory?.id }
        AlertDialog.Builder(this@showCategoryPicker)
            .setTitle(title)
            .setSingleChoiceItems(categories.map { it.name }.toTypedArray(), checked) { dialog, which ->
                onResult(categories[which])
                dialog.dismiss()
            }
            .setOnDismissListener { onOperationComplete() }
            .show()
    }
}
