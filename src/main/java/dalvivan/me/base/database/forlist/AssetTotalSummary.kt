/*
 * Carries overall inflow and outflow totals with no period attached, as an immutable pair.
 */
package dalvivan.me.base.database.forlist

data class AssetTotalSummary(
        val totalInFlow: Double,
        val totalOutFlow: Double
) {
    override fun toString(): String {
        return "AssetTotalSummary(totalInFlow=$totalInFlow, totalOutFlow=$totalOutFlow)"
    }
}
