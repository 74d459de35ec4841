/*
 * Holds budget options and turns them into JSON for storage.
 */
package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class BudgetExtraInfo(
    @SerializedName("forward") var forward: Boolean = false,
    @SerializedName("acopy") var acopy: Boolean = true,
    @SerializedName("baseBudget") var baseBudget: Double? = null
) {

    fun toJson(): String? {
        // Data-class equality checks every field, so forward=false, acopy=true and baseBudget=null
        // gives null instead of a JSON string.
        return if (this == empty()) {
            null
        } else {
            Gson().toJson(this)
        }
    }

    companion object {
        fun empty(): BudgetExtraInfo {
            return BudgetExtraInfo()
        }
    }
}
