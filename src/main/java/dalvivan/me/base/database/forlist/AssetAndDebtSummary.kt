/*
 * Holds four Double totals: incoming debt, outgoing debt, asset balance and credit arrears.
 */
package dalvivan.me.base.database.forlist

data class AssetAndDebtSummary(
    val totalDebtIn: Double,
    val totalDebtOut: Double,
    val totalAssetBalance: Double,
    val totalCreditArrears: Double
)
