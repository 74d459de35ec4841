/*
 * Holds one year's total expense and total income as an immutable value.
 */
package dalvivan.me.base.database.forlist

data class AnnualSummary(
    val annualExpense: Double,
    val annualIncome: Double
) {
    override fun toString(): String {
        return "AnnualSummary(annualExpense=$annualExpense, annualIncome=$annualIncome)"
    }
}
