package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.CreditAssetPeriodSummary
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * One bill period of a credit asset in the credit detail list: the period's summary, its dates,
 * and the records under it once they are loaded.
 */
class CreditAssetPeriodSummaryWrapper(
    @JvmField var summary: CreditAssetPeriodSummary,
    @JvmField val period: DatePeriod,
    @JvmField val children: MutableList<TreeNode2>
) : TreeNode2() {

    override fun getChildren(): MutableList<TreeNode2> = children

    companion object {
        private val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")

        /** The period from the start of periodStart to the end of periodEnd, in local time. */
        @JvmStatic
        fun createPeriod(periodStart: LocalDate, periodEnd: LocalDate): DatePeriod {
            val zone = ZoneId.systemDefault()
            val start = periodStart.atStartOfDay(zone).toInstant().toEpochMilli()
            val end = periodEnd.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
            return DatePeriod(periodStart.format(DAY_FORMAT) + " - " + periodEnd.format(DAY_FORMAT), start, end)
        }
    }
}
