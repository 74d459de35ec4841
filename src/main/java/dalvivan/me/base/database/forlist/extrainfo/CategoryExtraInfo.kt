/*
 * Holds two category flags, exclusion from budgets and an original-icon flag, serialized as
 * exclude_budget and oic, both false by default.
 */
package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName

data class CategoryExtraInfo(
    @SerializedName("exclude_budget") var notIncludeInBudget: Boolean = false,
    @SerializedName("oic") var originalIcon: Boolean = false
) {
    companion object {
        fun empty(): CategoryExtraInfo {
            return CategoryExtraInfo()
        }
    }
}
