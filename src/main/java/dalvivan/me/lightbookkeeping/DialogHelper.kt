package dalvivan.me.lightbookkeeping

import android.content.Context
import android.text.InputType
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The small dialogs of the settings forms (the credit card's annual fee) and the book picker. */
object DialogHelper {

    /** One choice of items; the chosen index goes to onChosen. */
    fun showItemChooseDialog(
        context: Context,
        titleRes: Int,
        items: List<String>,
        selectedIndex: Int,
        onChosen: (Int) -> Unit
    ) {
        MaterialDialog(context).show {
            title(titleRes)
            listItemsSingleChoice(items = items, initialSelection = selectedIndex) { _, index, _ ->
                onChosen(index)
            }
            positiveButton(R.string.confirm)
        }
    }

    /** A decimal number field, filled with originValue; the text entered goes to onInput. */
    fun showNumberInputDialog(
        activity: Context,
        titleRes: Int,
        hintRes: Int? = null,
        originValue: String,
        onInput: (String) -> Unit
    ) {
        MaterialDialog(activity).show {
            title(titleRes)
            input(hintRes = hintRes, prefill = originValue,
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL) { _, text ->
                onInput(text.toString())
            }
            positiveButton(R.string.confirm)
        }
    }

    /**
     * A month (1 to 12) and a day (1 to 31) side by side; the cursors are the indexes shown first
     * and picked (0 for the first month or day).
     */
    fun showBillDayDialog(
        activity: Context,
        titleRes: Int,
        firstColumnHintRes: Int,
        lastColumnHintRes: Int,
        originFirstCursor: Int,
        originLastCursor: Int,
        onPicked: (Int, Int) -> Unit
    ) {
        fun column(count: Int, unitRes: Int, cursor: Int) = NumberPicker(activity).apply {
            minValue = 0
            maxValue = count - 1
            displayedValues = Array(count) { "${it + 1}${activity.getString(unitRes)}" }
            value = cursor.coerceIn(0, count - 1)
        }
        val first = column(12, firstColumnHintRes, originFirstCursor)
        val last = column(31, lastColumnHintRes, originLastCursor)
        val row = LinearLayout(activity)
        row.addView(first, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(last, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        MaterialDialog(activity).show {
            title(titleRes)
            customView(view = row)
            positiveButton(R.string.confirm) { onPicked(first.value, last.value) }
        }
    }

    /** A question with cancel and confirm; confirm runs onConfirm. */
    fun showConfirmDialog(context: Context, message: String, onConfirm: () -> Unit) {
        MaterialDialog(context).show {
            title(R.string.tip)
            message(text = message)
            negativeButton(R.string.cancel)
            positiveButton(R.string.confirm) { onConfirm() }
        }
    }

    /**
     * The book picker dialog (BookPickerActivity): the books in use in two columns, titled as the
     * switch dialog in modes 1 and 2 and as the choose dialog otherwise; mode 1 adds the manage
     * button, which runs batchEditDetailListener. A tapped book goes to selectedListener; each
     * dismissal runs dismissListener. The list marks the app's current book
     * (BookListAdapter2); selectedIds, the books the caller holds, change nothing in it.
     */
    fun showBookPicker(
        context: AppCompatActivity,
        switchMode: Int,
        selectedIds: List<Long>,
        cancelable: Boolean,
        selectedListener: (AccountBook) -> Unit,
        dismissListener: () -> Unit,
        batchEditDetailListener: () -> Unit
    ) {
        context.lifecycleScope.launch {
            val books = GlobalContext.get().get<YiYuDatabase>().getAccountBookDao().loadActiveBooks()
            val dialog = MaterialDialog(context)
            dialog.title(if (switchMode == 1 || switchMode == 2) R.string.book_switch_title else R.string.book_choose_title)
            dialog.cancelable(cancelable)
            dialog.cancelOnTouchOutside(cancelable)
            val adapter = BookListAdapter2(books.toMutableList())
            adapter.setOnItemClickListener { _, _, position ->
                selectedListener(adapter.data[position])
                dialog.dismiss()
            }
            dialog.customListAdapter(adapter, GridLayoutManager(context, 2))
            if (switchMode == 1) {
                dialog.positiveButton(R.string.book_switch_manage) { batchEditDetailListener() }
            }
            dialog.onDismiss { dismissListener() }
            dialog.show()
        }
    }
}
