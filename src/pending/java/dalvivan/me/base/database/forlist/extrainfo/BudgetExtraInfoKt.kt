package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Budget
import dalvivan.me.lightbookkeeping.nnMNNMnMMMMnmNNmm
import dalvivan.me.lightbookkeeping.x3OhhRSSOrtjGvtKii

/**
 * True when extra info is missing, blank or unreadable, matching the acopy default.
 */
fun Budget.autoCopy(): Boolean {
    return this.extraInfo?.let {
        it.acopy
    } ?: true
}

fun Budget.baseBudget(): Double {
    // Uses amount when extra info or baseBudget is null.
    return this.extraInfo?.baseBudget ?: this.amount
}

/**
 * Null if blank or an exception is thrown while parsing.
 */
val Budget.extraInfo: BudgetExtraInfo?
    get() = if (this.extraInfoJson.isNullOrBlank()) {
        null
    } else {
        try {
            nnMNNMnMMMMnmNNmm().ooOD0Oo0O(this.extraInfoJson, x3OhhRSSOrtjGvtKii(BudgetExtraInfo::class.java))
        } catch (e: Exception) {
            null
        }
    }
