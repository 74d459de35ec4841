package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.app.DatePickerDialog
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItems
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale

/**
 * The add-installment form's field dialogs. Each one opens over its read-only field: a text
 * dialog writes what was typed into the field (unless the caller replaces its OK action), a
 * choice dialog writes the chosen item and hands its index on, the date dialog writes the date
 * and keeps its millis (start of day) in the field's tag.
 */
object InstallmentSettingDialogs {

    /** The OK action of a text dialog, (input, dialog) -> Unit; the default fills the field. */
    class InputSetting(private val field: TextView) {
        internal var onConfirm: (TextView, MaterialDialog) -> Unit = { input, dialog ->
            field.text = input.text
            dialog.dismiss()
        }

        fun replaceOnClickListener(action: (TextView, MaterialDialog) -> Unit) {
            onConfirm = action
        }
    }

    private fun input(activity: Activity, titleRes: Int, field: TextView, type: Int, setup: InputSetting.() -> Unit) {
        val setting = InputSetting(field).apply(setup)
        val input = EditText(activity).apply {
            inputType = type
            setText(field.text)
        }
        MaterialDialog(activity).show {
            title(titleRes)
            customView(view = input)
            noAutoDismiss()
            positiveButton(R.string.confirm_instruction) { setting.onConfirm(input, it) }
            negativeButton(R.string.cancel) { it.dismiss() }
        }
    }

    private fun choice(activity: Activity, titleRes: Int, field: TextView, itemsRes: Int, chosen: (Int) -> Unit) {
        MaterialDialog(activity).show {
            title(titleRes)
            listItems(itemsRes) { _, index, text ->
                field.text = text
                chosen(index)
            }
        }
    }

    private const val MONEY = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    fun showInstallmentNameSetting(activity: Activity, field: TextView) =
        input(activity, R.string.installment_field_name, field, InputType.TYPE_CLASS_TEXT) {}

    fun showInstallmentPrincipalSetting(activity: Activity, field: TextView, setup: InputSetting.() -> Unit) =
        input(activity, R.string.installment_field_money, field, MONEY, setup)

    fun showInstallmentPeriodSetting(activity: Activity, field: TextView, setup: InputSetting.() -> Unit) =
        input(activity, R.string.installment_field_periods, field, InputType.TYPE_CLASS_NUMBER, setup)

    fun showInstallmentChargeSetting(activity: Activity, field: TextView, setup: InputSetting.() -> Unit) =
        input(activity, R.string.installment_field_charge, field, MONEY, setup)

    /** 0 takes the charge at once, 1 spreads it over the periods. */
    fun showInstallmentCalculateWaySetting(activity: Activity, field: TextView, current: Int, chosen: (Int) -> Unit) =
        choice(activity, R.string.installment_field_calculate_way, field, R.array.installment_calculate_way, chosen)

    /** How one period's share is rounded: 0 down to cents, 1 to whole units, 2 to cents. */
    fun showInstallmentChargeWaySetting(activity: Activity, field: TextView, current: Int, chosen: (Int) -> Unit) =
        choice(activity, R.string.installment_field_charge_way, field, R.array.installment_charge_way, chosen)

    /** 0 puts the rounding remainder on the first period, 1 on the last. */
    fun showInstallmentRemainderInSetting(activity: Activity, field: TextView, chosen: (Int) -> Unit) =
        choice(activity, R.string.installment_field_remainder_in, field, R.array.installment_remainder_in, chosen)

    fun showInstallmentStartDateSetting(activity: Activity, field: TextView) {
        val today = LocalDate.now()
        DatePickerDialog(activity, { _, year, month, day ->
            val date = LocalDate.of(year, month + 1, day)
            field.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(java.util.Date(date.toMillis(true)))
            field.tag = date.toMillis(true)
        }, today.year, today.monthValue - 1, today.dayOfMonth).show()
    }
}
