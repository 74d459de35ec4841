/*
 * Saves edited credit-asset figures on the IO dispatcher. It sets the initial money to the total,
 * books any change in arrears as a record, stores the new balance, and then publishes the asset as
 * a success result.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record

class ModifyCreditAssetCoroutine(
    private val viewModel: AssetDetailViewModel,
    private val targetAsset: Asset,
    private val totalAmount: Double,
    private val currentArrears: Double
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            targetAsset.initMoney = totalAmount
            // This is read before the assignment below, so the comparison uses the stored balance.
            val balance = targetAsset.balance
            if (balance != currentArrears) {
                // The value is built from its string form so the decimal matches the printed
                // number; for example, 12.345 becomes 12.35 with HALF_UP.
                val inputArrears = BigDecimal(currentArrears.toString()).setScale(2, RoundingMode.HALF_UP)
                val diff = scaledDifference(BigDecimal(balance.toString()), 2, RoundingMode.HALF_UP, inputArrears)
                if (diff != 0.toDouble()) {
                    // Books the change between the old and the new arrears as a record
                    val record = Record.createForToday(
                        todayString(), 4, amount = diff, remark = "", assetId = targetAsset.id, bookId = AppSettings.currentBookId
                    )
                    viewModel.recordDao.insertRecord(record)
                }
            }
            targetAsset.balance = currentArrears
            viewModel.assetDao.updateAsset(targetAsset)
        }
        // This runs after withContext returns, so it is set on the caller's context rather than on
        // the IO dispatcher.
        viewModel.assetResult.value = successResult(targetAsset)
    }

}
