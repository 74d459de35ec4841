package dalvivan.me.bookkeeping.ui.debt.additional

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.toLoanInfo
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.AssetPicker
import dalvivan.me.lightbookkeeping.DateTimePicker
import dalvivan.me.lightbookkeeping.DebtAdditionalViewModel
import dalvivan.me.lightbookkeeping.R

/** A dialog with one text field: its text goes to onConfirmCallback on confirm. */
class CommonEditTextBottomDialogFragment(
    private val title: String,
    private val text: String?,
    private val onConfirmCallback: (String?) -> Unit
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setText(text) }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ -> onConfirmCallback(input.text.toString()) }
            .create()
    }
}

/** Picks a date and time for the date row: its text is shown and its time kept in the tag. */
fun showDatePickDialog(activity: AppCompatActivity, view: View) {
    val picker = DateTimePicker(activity)
    picker.setOnDateTimeSelected { dateTimeText, dateTime ->
        (view as CompositeItem).setDescription(dateTimeText)
        view.tag = dateTime
    }
    picker.showDialog()
}

/** The amount that the row shows; one that gives no number counts as 0. */
fun CompositeItem.getDescriptionDouble(): Double = getDescription().replace(",", "").toDoubleOrNull() ?: 0.0

/**
 * Writes an edited debt record: its remark, time, money and linked asset. The change of money
 * reaches the debt (types 5 and 6 grow its balance and total, 7 and 8 lower its balance) and the
 * linked asset, as DebtOperations books them.
 */
class UpdateRecordManager(private val record: Record, private val viewModel: DebtAdditionalViewModel) {
    private val oldMoney = record.money
    private val oldLinkedId = DebtAdditionalViewModel.linkedAssetId(record)

    fun updateRecordRemark(remark: String) {
        record.remark = remark
    }

    fun updateRecordTimestamp(newRecordTimestamp: Long?) {
        if (newRecordTimestamp == null) return
        val calendar = Calendar.getInstance().apply { timeInMillis = newRecordTimestamp }
        record.recordDateTime = newRecordTimestamp
        record.year = calendar.get(Calendar.YEAR)
        record.month = calendar.get(Calendar.MONTH) + 1
        record.day = calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * newBillAsset null keeps the linked asset; the picker's empty asset unlinks it. The writes
     * finish even when the page is closed meanwhile.
     */
    suspend fun updateInOutRecordsList(debt: Asset, newBillAsset: Asset?, newAmount: Double) = withContext(NonCancellable) {
        val assetDao = viewModel.assetDao
        val sign = if (DebtAdditionalViewModel.movesIntoLinked(record)) 1 else -1
        val newLinkedId = when {
            newBillAsset == null -> oldLinkedId
            AssetPicker.isEmptyAsset(newBillAsset) -> -1
            else -> newBillAsset.id
        }
        moveLinked(oldLinkedId, -sign * oldMoney)
        moveLinked(newLinkedId, sign * newAmount)
        if (sign == 1) record.toAssetId = newLinkedId else record.fromAssetId = newLinkedId

        val current = assetDao.getById(debt.id) ?: debt
        val delta = newAmount - oldMoney
        when (record.type) {
            5, 6 -> {
                current.balance = round2(current.balance + delta)
                current.loanInfo.toLoanInfo()?.let {
                    it.totalDebtMoney = round2(it.totalDebtMoney + delta)
                    current.loanInfo = it.toJson()
                }
            }
            7, 8 -> current.balance = round2(current.balance - delta)
        }
        record.money = newAmount
        assetDao.updateAsset(current)
        viewModel.recordDao.updateRecords(listOf(record))
    }

    private suspend fun moveLinked(assetId: Int, delta: Double) {
        if (assetId == -1) return
        val asset = viewModel.assetDao.getById(assetId) ?: return
        asset.balance = round2(asset.balance + delta)
        viewModel.assetDao.updateAsset(asset)
    }

    private fun round2(value: Double): Double = BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
}
