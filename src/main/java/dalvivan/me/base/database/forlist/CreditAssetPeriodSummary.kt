/*
 * Holds one period's total expense and its total installment amount.
 */
package dalvivan.me.base.database.forlist

data class CreditAssetPeriodSummary(
        val period: Int,
        val periodTotalExpense: Double,
        val periodTotalInstallment: Double
)
