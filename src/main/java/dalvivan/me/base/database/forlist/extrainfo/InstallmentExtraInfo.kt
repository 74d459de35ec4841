/*
 * Holds two installment flags for counting uncredited bills and interest, both true by default.
 */
package dalvivan.me.base.database.forlist.extrainfo

data class InstallmentExtraInfo(
    var calUncreditedBills: Boolean = true,
    var calUncreditedInterest: Boolean = true
)
