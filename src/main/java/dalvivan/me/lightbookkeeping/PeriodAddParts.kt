package dalvivan.me.lightbookkeeping

import android.content.Context
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.bookkeeping.ui.period.PeriodAddActivity
import java.util.Date

// The periodic record form's pickers and helpers. Each dialog keeps its choice in a field that
// the form reads once the dialog is dismissed; a dialog closed without a choice leaves it unset.

/** Category record types: categories are expense (0) or income (1). */
object RecordTypeCategory {
    const val TYPE_EXPENSE = 0
    const val TYPE_INCOME = 1

    /** The income or expense side of a record type: income (1) and advance income (9) are income. */
    @JvmStatic
    fun isIncomeOrExpense(recordType: Int): Int =
        if (recordType == TYPE_INCOME || recordType == 9) TYPE_INCOME else TYPE_EXPENSE
}

/**
 * The default categories that mark a periodic record as reimburse or advance income. The app's
 * default categories include neither, so no category row takes these ids and the box is only
 * ticked by hand or from a stored record.
 */
object DefCategories {
    const val INCOME_REIMBURSE = -3
    const val INCOME_ADVANCE = -9
}

/** The amount typed into a money field (thousands separators allowed); 0 when it is no number. */
fun String.formatStorageAmount(): Double = parseAmount() ?: 0.0

/** Sets the start date, or with isStartDate false the end date, from the date picked. */
class PeriodDateSelectedListener(
    private val activity: PeriodAddActivity,
    private val preselected: Long,
    private val isStartDate: Boolean
) : (String, Long) -> Unit {
    override fun invoke(text: String, date: Long) {
        val formatted = RecordDateTimeFormatter.instance.dateFormat.format(Date(date))
        if (isStartDate) {
            activity.startDate = date
            activity.selfPageVB.etPeriodStartDate.setText(formatted)
        } else {
            activity.endDate = date
            activity.selfPageVB.etPeriodEndDate.setText(activity.getString(R.string.period_record_end_date, formatted))
        }
    }
}

private fun AlertDialog.showList(title: String, labels: List<String>, header: android.view.View?, onPick: (Int) -> Unit) {
    setTitle(title)
    val list = ListView(context)
    list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, labels)
    list.setOnItemClickListener { _, _, position, _ ->
        onPick(position)
        dismiss()
    }
    if (header == null) {
        setView(list)
    } else {
        setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(list)
        })
    }
    show()
}

private fun numberInput(context: Context, value: String, decimal: Boolean): EditText = EditText(context).apply {
    inputType = if (decimal) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
    setText(value)
}

/** Asks for an amount, starting from money; selectedValue holds it (money until confirmed). */
class AccountBookPriceDialog(context: Context, money: Double) : AlertDialog(context) {
    var selectedValue: Double = money
    private val input = numberInput(context, if (money == 0.0) "" else money.formatAmount(true), true)

    fun showDialog() {
        setTitle(context.getString(R.string.money))
        setView(input)
        setButton(android.content.DialogInterface.BUTTON_POSITIVE, context.getString(R.string.confirm)) { _, _ ->
            selectedValue = input.text.toString().formatStorageAmount()
        }
        show()
    }
}

/** Asks for a remark, starting from text; selectedValue holds it (text until confirmed). */
class AccountBookRemarkDialog(context: Context, text: String) : AlertDialog(context) {
    var selectedValue: String = text
    private val input = EditText(context).apply { setText(text) }

    fun showDialog() {
        setTitle(context.getString(R.string.remark))
        setView(input)
        setButton(android.content.DialogInterface.BUTTON_POSITIVE, context.getString(R.string.confirm)) { _, _ ->
            selectedValue = input.text.toString().trim()
        }
        show()
    }
}

/**
 * Chooses the cycle: day, week, month or year (0 to 3) every interval units. selectedType holds
 * (type, interval, the cycle's name).
 */
class PeriodItemTypePicker(context: Context, private val interval: Int, private val type: Int) : AlertDialog(context) {
    var selectedType: Triple<Int, Int, String>? = null

    fun showDialog() {
        val names = listOf(R.string.period_record_cycle_day, R.string.period_record_cycle_week,
            R.string.period_record_cycle_month, R.string.period_record_cycle_year).map { context.getString(it) }
        val input = numberInput(context, interval.toString(), false).apply { hint = context.getString(R.string.period_record_interval) }
        showList(context.getString(R.string.period_record_type), names, input) { which ->
            val chosen = input.text.toString().toIntOrNull()?.takeIf { it > 0 } ?: interval
            selectedType = Triple(which, chosen, names[which])
        }
    }
}

/**
 * Chooses how the record ends: never (0), after a number of times (1, 1 to 366) or on a date (2).
 * selectedType holds (way, its text, the number of times for way 1).
 */
class PeriodEndTypePickerDialog(context: Context, private val endDate: Long) : AlertDialog(context) {
    var selectedType: Triple<Int, String, Long?>? = null

    fun showDialog() {
        val names = listOf(R.string.period_record_end_by_forever, R.string.period_record_end_by_times,
            R.string.period_record_end_by_date).map { context.getString(it) }
        val times = numberInput(context, if (endDate in 1L..366L) endDate.toString() else "", false)
            .apply { hint = context.getString(R.string.period_record_end_by_times) }
        showList(context.getString(R.string.period_record_end), names, times) { which ->
            selectedType = when (which) {
                0 -> Triple(0, names[0], null)
                1 -> times.text.toString().toLongOrNull()?.takeIf { it in 1L..366L }
                    ?.let { Triple(1, context.getString(R.string.period_record_end_times, it), it) }
                else -> Triple(2, names[2], null)
            }
        }
    }
}

/** Chooses one of categories; with withChildren false the list holds the categories as given. */
class RecordCategoryPicker(context: Context, private val categories: List<RecordCategory>, private val withChildren: Boolean) : AlertDialog(context) {
    var selectedValue: RecordCategory? = null

    fun showDialog() {
        val shown = if (withChildren) categories else categories.filter { it.parentCatId == -1 }.ifEmpty { categories }
        showList(context.getString(R.string.please_select_category), shown.map { it.name }, null) { selectedValue = shown[it] }
    }
}

/** Chooses the record's asset; with withNone the list starts with "no asset" (a null choice). */
class RecordAssetPickerDialog(context: Context, private val assets: List<Asset>, private val withNone: Boolean) : AlertDialog(context) {
    var selectedValue: Asset? = null

    fun showDialog() {
        val shown: List<Asset?> = if (withNone) listOf<Asset?>(null) + assets else assets
        val labels = shown.map { it?.name ?: context.getString(R.string.debt_not_relate_fund_accounts) }
        showList(context.getString(R.string.please_select_an_asset_account), labels, null) { selectedValue = shown[it] }
    }
}

/** Chooses a transfer's asset: the one it leaves from, or with isTarget the one it goes to. */
class RecordTransferAssetPickerDialog(context: Context, private val assets: List<Asset>, private val isTarget: Boolean) : AlertDialog(context) {
    var selectedValue: Asset? = null

    fun showDialog() {
        val title = context.getString(if (isTarget) R.string.transfer_to_asset_non else R.string.transfer_from_asset_non)
        showList(title, assets.map { it.name }, null) { selectedValue = assets[it] }
    }
}
