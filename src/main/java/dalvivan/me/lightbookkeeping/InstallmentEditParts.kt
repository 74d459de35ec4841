package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.InstallmentInfo
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.bookkeeping.ui.category.CategoryPickerActivity
import dalvivan.me.bookkeeping.ui.installment.AccountBookSelectorActivity
import dalvivan.me.bookkeeping.ui.installment.InstallmentEditActivity
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref.ObjectRef
import org.koin.core.context.GlobalContext

// The installment edit screen's parts: it edits the installment in place and saves it whole.

/** The right-hand text of an item, as the Kotlin pages write it. */
var CompositeItem.description: CharSequence?
    get() = getDescription()
    set(value) = setDescription(value)

fun CompositeItem.setSwitchChecked(checked: Boolean) {
    isSwitchChecked = checked
}

private val InstallmentEditActivity.page: InstallmentEditActivityBinding get() = viewBinding

/** The save's outcome: on success the screen closes after a toast, else it shows the message. */
class InstallmentObserverCallback(private val activity: InstallmentEditActivity, private val flags: Int) {
    fun invoke(result: ResultBoolean<Unit>) {
        if (result.success) {
            ToastUtil.finishActivityAfterToast(activity, activity.getString(R.string.edit_success))
        } else {
            ToastUtil.toastLong(activity, activity.getString(R.string.save_failed_with_message, result.message), 0, 2)
        }
    }
}

/** The name dialog: prefilled with the name, at most 20 characters; the text becomes the name. */
class InstallmentNameClickListener(
    private val activity: InstallmentEditActivity,
    private val installment: Installment,
    private val flags: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        MaterialDialog(activity).show {
            title(R.string.installment_event_name)
            input(prefill = installment.name, inputType = InputType.TYPE_CLASS_TEXT, maxLength = 20) { _, text ->
                installment.name = text.toString()
                activity.page.itemInstallmentName.description = text
            }
            positiveButton(R.string.confirm_instruction)
            negativeButton(R.string.cancel)
        }
    }
}

/** Loads the installment's book for the book row. */
class BookQueryTask(private val viewModel: InstallmentViewModel, private val bookId: Int, unused: Any?) {
    suspend fun invoke(scope: LiveDataScope<AccountBook?>) =
        scope.emit(GlobalContext.get().get<YiYuDatabase>().getAccountBookDao().getBookById(bookId))
}

object ViewModelLaunchers {
    /** A live data whose value the task emits; context null runs it on the main thread. */
    fun launchLiveData(viewModel: InstallmentViewModel, task: BookQueryTask, context: CoroutineContext?, flags: Int): LiveData<AccountBook?> =
        liveData(context ?: EmptyCoroutineContext) { task.invoke(this) }
}

class BookObserverCallback(private val activity: InstallmentEditActivity, private val flags: Int) {
    fun invoke(book: AccountBook?) {
        activity.page.itemInstallmentBook.description = book?.name
    }
}

/**
 * Opens the book list; the chosen book becomes the installment's. A category belongs to its book,
 * so another book clears the chosen category.
 */
class BookItemClickAction(
    private val flags: Int,
    private val activity: InstallmentEditActivity,
    private val installment: Installment,
    private val category: ObjectRef<RecordCategory?>,
) : (View) -> Unit {
    private val picker = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val book = result.data?.getParcelableExtra<AccountBook>("KEY_BOOK")
        if (result.resultCode != android.app.Activity.RESULT_OK || book == null) return@registerForActivityResult
        activity.page.itemInstallmentBook.description = book.name
        if (book.id != installment.bookId) {
            installment.bookId = book.id
            category.element = null
            activity.page.itemInstallmentCategory.description = null
        }
    }

    override fun invoke(view: View) = picker.launch(Intent(activity, AccountBookSelectorActivity::class.java))
}

/** Opens the expense categories of the installment's book; the chosen one is held for the save. */
class CategoryItemClickAction(
    private val flags: Int,
    private val activity: InstallmentEditActivity,
    private val installment: Installment,
    private val category: ObjectRef<RecordCategory?>,
) : (View) -> Unit {
    private val picker = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val picked = result.data?.getParcelableExtra<RecordCategory>("KEY_CATEGORY")
        if (result.resultCode != android.app.Activity.RESULT_OK || picked == null) return@registerForActivityResult
        category.element = picked
        activity.page.itemInstallmentCategory.description = picked.name
    }

    override fun invoke(view: View) = picker.launch(Intent(activity, CategoryPickerActivity::class.java)
        .putExtra("KEY_RECORD_TYPE", 0).putExtra("KEY_BOOK_ID", installment.bookId)
        .putExtra("KEY_DATE", System.currentTimeMillis()))
}

/**
 * Saves the edited installment: the held category becomes its category. A book change dropped the
 * installment's category, so the save then waits for one of the new book's, as the add screen does.
 * The installment table has no column for tags or bill images, so those go nowhere.
 */
class SaveInstallmentClickAction(
    private val activity: InstallmentEditActivity,
    private val category: ObjectRef<RecordCategory?>,
    private val installment: Installment,
    private val tags: List<Tag>,
    private val images: Set<BillImage>,
    private val info: InstallmentInfo,
    private val originalImages: List<BillImage>?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (category.element == null && info.category != null) {
            ToastUtil.toastLong(activity, activity.getString(R.string.installment_category_input_error), 0, 2)
            return
        }
        category.element?.let { installment.categoryId = it.id }
        val viewModel = (activity.viewModel as Lazy<*>).value as InstallmentViewModel
        viewModel.updateInstallment(installment)
    }
}
