/*
 * Records an extra amount added to a debt or loan asset. On the oOD0ooDo.OOO context it raises the
 * debt's balance and its stored loan total, adjusts the linked asset if one is given, and saves
 * the changed assets. It then inserts a matching Record dated from additionalDate. saveResult is
 * set to success only after that block returns, so observers see success only once both writes are
 * done.
 */
package dalvivan.me.lightbookkeeping

import java.util.Calendar
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.toJson
import dalvivan.me.base.database.forlist.extrainfo.toLoanInfo

internal class SaveDebtAdditionalAction(private val viewModel: DebtViewModel,
                                        private val debt: Asset,
                                        private val additionalMoney: Double,
                                        private val asset: Asset?,
                                        private val additionalDate: Long,
                                        private val remark: String) {
    suspend fun run() {
        withContext(oOD0ooDo.OOO) {
            debt.balance = DecimalMath.addDecimal(debt.balance, additionalMoney)
            // The loan total is updated only when loanInfo parses; otherwise the stored JSON is
            // left unchanged.
            debt.loanInfo.toLoanInfo()?.let {
                it.totalDebtMoney += additionalMoney
                debt.loanInfo = it.toJson()
            }
            debt.status = 0
            if (asset != null) {
                if (debt.isDebtAsset()) {
                    asset.balance = DecimalMath.addDecimal(asset.balance, additionalMoney)
                } else {
                    asset.balance = DecimalMath.addRounded(asset.balance, additionalMoney)
                }
                // With a linked asset, both assets are written in a single updateAll call; without
                // one, only the debt is saved.
                viewModel.assetDao.updateAll(listOf(asset, debt))
            } else {
                viewModel.assetDao.updateAsset(debt)
            }

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = additionalDate
            // Calendar.MONTH is zero-based, so 1 is added; for example, a March timestamp gives
            // month 3.
            val ymd = YearMonthDay(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1,
                                   calendar[Calendar.DAY_OF_MONTH])
            val record = Record(newId(), if (debt.isDebtAsset()) 5 else 6, money = additionalMoney, remark = remark,
                                year = ymd.year, month = ymd.month, day = ymd.dayOfMonth, time = additionalDate)
            // The money flows out of the debt for debt assets, into it otherwise; -1 means no linked asset
            if (debt.isDebtAsset()) {
                record.fromAssetId = debt.id
                record.toAssetId = asset?.id ?: -1
            } else {
                record.fromAssetId = asset?.id ?: -1
                record.toAssetId = debt.id
            }

            viewModel.recordDao.insertRecord(record)
        }
        viewModel.saveResult.value = OperationState.successResult()
    }
}
