/*
 * Holds a range's inflow, outflow and balance; netFlow is inflow minus outflow via MoneyMath.
 */
package dalvivan.me.lightbookkeeping

data class RecordRangeSummary(
    var inflow: Double = 0.0,
    var outflow: Double = 0.0,
    var balance: Double = 0.0,
) {
    var showAll: Boolean = false
    var showTotals: Boolean = false

    fun netFlow() =
        MoneyMath.subtract2(this.inflow, this.outflow)
}
