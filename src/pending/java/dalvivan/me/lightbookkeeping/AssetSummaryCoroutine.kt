/*
 * Totals a list of assets into one AssetWholeSummary on the Default dispatcher, then publishes it
 * on the view model's assetSummary. Effective assets feed the asset total and, when they are
 * credit assets, the credit debt and installment totals. All other assets feed payables or
 * receivables. The LiveData assignment runs after withContext returns, back in the caller's
 * context, so run needs a main-thread caller.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.AssetWholeSummary
import dalvivan.me.base.database.forlist.extrainfo.toCreditInfo

class AssetSummaryCoroutine(private val viewModel: AssetViewModel, private val allAssets: List<Asset>) {
    suspend fun run() {
        val summary = withContext(Dispatchers.Default) {
            var totalCreditDebt = 0.0
            var totalCreditInstallment = 0.0
            var totalPayable = 0.0
            var totalReceivable = 0.0
            var totalAssets = 0.0
            for (asset in allAssets) {
                if (asset.isEffectiveAsset) {
                    // type 4 marks a debt asset
                    if (asset.assetType != 4) {
                        val balance = asset.balance
                        // Each running total is updated by rounding both sides to two decimals
                        // HALF_UP from their string form and adding as BigDecimal, so 0.1 plus 0.2
                        // stays 0.3 and a balance of 10.005 counts as 10.01.
                        totalAssets = BigDecimal(totalAssets.toString()).setScale(2, RoundingMode.HALF_UP)
                                .add(BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP)).toDouble()
                    }
                    if (asset.isCreditAsset()) {
                        val balance = asset.balance
                        // Only negative credit balances count, so totalCreditDebt is never above
                        // zero.
                        if (balance < 0.0) {
                            totalCreditDebt = BigDecimal(totalCreditDebt.toString()).setScale(2, RoundingMode.HALF_UP)
                                    .add(BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP)).toDouble()
                        }
                        val creditInfo = asset.creditInfo.toCreditInfo()
                        // A null credit info counts as zero installment.
                        val installment = creditInfo?.installment ?: 0.0
                        totalCreditInstallment = BigDecimal(totalCreditInstallment.toString()).setScale(2, RoundingMode.HALF_UP)
                                .add(BigDecimal(installment.toString()).setScale(2, RoundingMode.HALF_UP)).toDouble()
                    }
                } else {
                    if (asset.isDebtIn()) {
                        val balance = asset.balance
                        totalPayable = BigDecimal(totalPayable.toString()).setScale(2, RoundingMode.HALF_UP)
                                .add(BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP)).toDouble()
                    }
                    // sub type 99 marks money lent out
                    if (asset.subType == 99) {
                        val balance = asset.balance
                        totalReceivable = BigDecimal(totalReceivable.toString()).setScale(2, RoundingMode.HALF_UP)
                                .add(BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP)).toDouble()
                    }
                }
            }
            // With assets 1000, receivable 200 and credit debt -300, net assets are 1000 + 200 +
            // 300 = 1500.
            val netAssets = totalAssets + totalReceivable - totalCreditDebt
            // The fourth value combines payable, credit debt and installment: with payable 50,
            // debt -300 and installment 100 it is -450, and the fifth adds that to net assets,
            // giving 1050.
            AssetWholeSummary(
                    totalPayable,
                    totalReceivable,
                    netAssets,
                    -totalPayable + totalCreditDebt - totalCreditInstallment,
                    netAssets - totalPayable + totalCreditDebt - totalCreditInstallment,
                    totalCreditInstallment
            )
        }
        viewModel.assetSummary.value = summary
    }
}
