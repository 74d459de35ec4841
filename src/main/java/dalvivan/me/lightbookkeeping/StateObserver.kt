/*
 * Observes the asset summary. Each change rewrites five texts in the fragment's binding, and the
 * total balance appears in both the header and the summary line.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.Observer
import dalvivan.me.base.database.forlist.AssetAndDebtSummary
import java.util.Locale

/** Writes the asset totals into the asset tab's header and debt summary. */
class StateObserver(private val fragment: AssetManageFragment) : Observer<AssetAndDebtSummary> {
    override fun onChanged(value: AssetAndDebtSummary) {
        val binding = fragment.selfVB
        binding.layoutAssetManageHeader.tvAssetTotalBalance.text = money(value.totalAssetBalance)
        binding.layoutAssetManageHeader.tvAssetCreditArrears.text = money(value.totalCreditArrears)
        binding.tvAssetSummaryInfo.text = money(value.totalAssetBalance)
        binding.layoutDebtSummary.tvDebtInTotal.text = money(value.totalDebtIn)
        binding.layoutDebtSummary.tvDebtOutTotal.text = money(value.totalDebtOut)
    }

    /**
     * Two decimals with Locale.ROOT, so the separator is a dot in every locale: 1234.5 shows as
     * 1234.50, with no grouping or symbol.
     */
    private fun money(amount: Double) = String.format(Locale.ROOT, "%.2f", amount)
}
