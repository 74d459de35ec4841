/*
 * Gathers debt, asset, liability, net asset and installment totals into one immutable value.
 */
package dalvivan.me.base.database.forlist

/**
 * Every field defaults to 0.0, so calling AssetWholeSummary() with no arguments gives an all-zero
 * summary.
 */
data class AssetWholeSummary(
        val totalDebtIn: Double = 0.0,
        val totalDebtOut: Double = 0.0,
        val totalAsset: Double = 0.0,
        val totalLiabilities: Double = 0.0,
        val netAsset: Double = 0.0,
        val totalInstallment: Double = 0.0
) {
    override fun toString(): String {
        return "AssetWholeSummary(totalDebtIn=$totalDebtIn, totalDebtOut=$totalDebtOut, totalAsset=$totalAsset, " +
                "totalLiabilities=$totalLiabilities, netAsset=$netAsset, totalInstallment=$totalInstallment)"
    }
}
