/*
 * Ties a year and a month to the money that flowed in and out during that period, with every field
 * mutable.
 */
package dalvivan.me.base.database.forlist

data class AssetDateSummary(
    var yearPeriod: Int,
    var monthPeriod: Int,
    var inFlow: Double,
    var outFlow: Double
) {
    override fun toString(): String {
        return "AssetDateSummary(yearPeriod=$yearPeriod, monthPeriod=$monthPeriod, inFlow=$inFlow, outFlow=$outFlow)"
    }
}
