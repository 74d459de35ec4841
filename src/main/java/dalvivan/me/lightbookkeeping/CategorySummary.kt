package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

/**
 * One line of a category analysis: the category (null for records without one), its amount, its
 * share of the total in percent, a record standing for it, and its sub-categories.
 */
data class CategorySummary(
    var category: RecordCategory?,
    var amount: Double,
    var percent: Float = 0f,
    var record: Record,
    val children: MutableList<CategorySummary>? = null
)

/** Per-period totals (period key to amount) with the records of each period. */
data class SummaryGroups(
    val totals: LinkedHashMap<String, Double>,
    val recordsByKey: HashMap<String, List<dalvivan.me.base.database.forlist.RecordWithProperty>>
)

/** Which kinds of records an analysis found. */
enum class SummaryType {
    NON, EXPENSE, INCOME, EXPENSE_AND_INCOME
}

/** The classify page's view model under the name its helpers use. */
typealias RecordClassifyViewModel = StatisticsViewModel
