package dalvivan.me.lightbookkeeping

import android.content.Context
import android.text.InputType
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice

/** The small dialogs of the settings forms (the credit card's annual fee). */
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
}
