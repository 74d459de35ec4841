/*
 * Parses a budget's extra info JSON with Gson and derives its settings, using defaults when the
 * JSON is blank or unparsable.
 */
package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Budget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.database.forlist.amount
import dalvivan.me.base.database.forlist.extraInfoJson

fun Budget.autoCopy(): Boolean {
    // No extra info means auto copy is on.
    return this.extraInfo?.let {
        it.acopy
    } ?: true
}

fun Budget.baseBudget(): Double {
    // No extra info, or a null baseBudget, falls back to the budget's amount.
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
            Gson().fromJson(this.extraInfoJson, TypeToken.get(BudgetExtraInfo::class.java))
        } catch (e: Exception) {
            null
        }
    }
