/*
 * Carries out a reimbursement over a batch of records. It credits the actual amount to the
 * receiving asset, stamps every record with reimbursement details, and adds a separate record for
 * any gap between the bill total and the amount received. All database work runs in one
 * withContext block, and the success state follows it.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.ReimbursedInfo
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.base.core.formatMoney

class ReimburseRecordLambda(
    private val viewModel: ReimburseViewModel,
    private val reimbursedInAsset: Asset,
    private val actualReimburseAmount: Double,
    private val records2Reimburse: List<Record>,
    private val reimburseTime: Long,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // 1.1 Add the actual reimbursed amount to the balance of the asset it goes into.
            if (!AssetPicker.isEmptyAsset(reimbursedInAsset)) {
                reimbursedInAsset.run {
                    // Both values go through their string form and are rounded half up to two
                    // places before adding, so 0.1 plus 0.2 yields 0.3 rather than the double sum
                    // 0.30000000000000004.
                    val decimalV1 = BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP)
                    val decimalV2 = BigDecimal(actualReimburseAmount.toString()).setScale(2, RoundingMode.HALF_UP)
                    balance = decimalV1.add(decimalV2).toDouble()

                    viewModel.assetDao.updateAsset(this)
                }
            }


            // 1.2 Sum up the amounts of money indicated in the bills, in case of discrepancy.
            val sum = records2Reimburse
                .map { it.money }
                .fold(0.0) { acc, i -> acc + i }
                .run(::roundTwoDecimals)


            // 1.3 Update the records' related info.
            val multi = records2Reimburse.size > 1
            // Every record receives the same rounded bill sum and actual amount, so each one
            // carries the totals of the whole batch; multi is true only when more than one record
            // is reimbursed.
            records2Reimburse.forEach {
                it.extraInfo = ReimbursedInfo(
                    reimburseDate = reimburseTime,
                    isMultiple = multi,
                ).apply {
                    reimburseBillMoney = sum
                    reimburseActualMoney = actualReimburseAmount
                }.toJson()
                it.toAssetId = reimbursedInAsset.id
            }
            viewModel.recordDao.updateRecords(records2Reimburse)


            // 2. Generate a record if there is a discrepancy between the sum of all bills(records) and real amount.
            if (sum != actualReimburseAmount) {
                // Example: bills of 12.30 and 7.70 give a sum of 20.0, and an actual amount of
                // 18.5 gives a diff of -1.5, so isIncome is false and the new record holds 1.5.
                val diff = actualReimburseAmount - sum
                val isIncome = diff >= 0
                val ymd = Calendar.getInstance().run {
                    timeInMillis = reimburseTime

                    // Calendar.MONTH is zero-based, so one is added to give months 1 to 12.
                    Triple(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
                }

                val remark = YiYuApp.INSTANCE.getString(
                    R.string.reimburse_diff_remark,
                    sum.formatMoney(),
                    actualReimburseAmount.formatMoney()
                )
                val r = Record(
                    generateId(),
                    11,
                    isIncome.run { if (this) 1 else 0 },
                    diff.absoluteValue,
                    remark,
                    ymd.first,
                    ymd.second,
                    ymd.third,
                    reimburseTime,
                    -1, -1,
                    reimbursedInAsset.id,
                    -1,
                    AppSettings.getCurrentBookId2(),
                    false, -1, -1L, null, null,
                )

                viewModel.recordDao.insertRecord(r)
            }
        }

        // Set only after the withContext block has returned, that is, once every asset and record
        // update above is done.
        viewModel.transferState.value = successResultWithDefault()
    }
}

/**
 * Rounds half up at two decimals via the value's string form; for example, 2.345 becomes 2.35.
 */
private fun roundTwoDecimals(value: Double): Double =
    BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
