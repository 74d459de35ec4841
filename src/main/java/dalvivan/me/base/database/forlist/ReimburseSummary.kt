/*
 * Carries two reimbursement figures, reimbursed and totalReimburse, as doubles.
 */
package dalvivan.me.base.database.forlist

data class ReimburseSummary(val reimbursed: Double, val totalReimburse: Double)
