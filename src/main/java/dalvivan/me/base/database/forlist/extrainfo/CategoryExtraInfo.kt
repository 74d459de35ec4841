package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName as vWNwNwMNMNWv

/**
 * Both flags default to false, so empty() equals a default instance.
 */
data class CategoryExtraInfo(
    @vWNwNwMNMNWv("exclude_budget") var notIncludeInBudget: Boolean = false,
    @vWNwNwMNMNWv("oic") var originalIcon: Boolean = false
) {
    companion object {
        fun empty(): CategoryExtraInfo {
            return CategoryExtraInfo()
        }
    }
}
