package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.time.LocalDate

/** Picks a year (2010 to next year) and a month; the choice goes to the listener on confirm. */
class MonthPickerDialog(private val activity: Activity) {
    @JvmField var selectedYear = LocalDate.now().year
    @JvmField var selectedMonth = LocalDate.now().monthValue
    private var onSelected: ((Int, Int) -> Unit)? = null

    fun setOnSelected(listener: (year: Int, month: Int) -> Unit) {
        onSelected = listener
    }

    fun show() {
        val years = NumberPicker(activity).apply {
            minValue = 2010
            maxValue = LocalDate.now().year + 1
            value = selectedYear.coerceIn(minValue, maxValue)
        }
        val months = NumberPicker(activity).apply {
            minValue = 1
            maxValue = 12
            value = selectedMonth.coerceIn(1, 12)
        }
        val content = LinearLayout(activity).apply {
            gravity = Gravity.CENTER
            addView(years)
            addView(months)
        }
        AlertDialog.Builder(activity)
            .setView(content)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                selectedYear = years.value
                selectedMonth = months.value
                onSelected?.invoke(selectedYear, selectedMonth)
            }
            .show()
    }
}
