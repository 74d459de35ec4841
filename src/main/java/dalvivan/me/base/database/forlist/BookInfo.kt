/*
 * Bundles a record count with the total expense and total income figures that go with it.
 */
package dalvivan.me.base.database.forlist

data class BookInfo(
    val totalCount: Int,
    val totalExpense: Double,
    val totalIncome: Double
) {
    override fun toString(): String {
        return "BookInfo(totalCount=$totalCount, totalExpense=$totalExpense, totalIncome=$totalIncome)"
    }
}
