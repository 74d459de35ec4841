package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.lightbookkeeping.nnMNNMnMMMMnmNNmm
import dalvivan.me.lightbookkeeping.x3OhhRSSOrtjGvtKii

/**
 * Null for null or blank JSON and when reading throws; callers cannot tell these apart.
 */
val RecordCategory.extraInfo: CategoryExtraInfo?
    get() = if (this.extraInfoJson.isNullOrBlank()) {
        null
    } else {
        try {
            nnMNNMnMMMMnmNNmm().ooOD0Oo0O(this.extraInfoJson, x3OhhRSSOrtjGvtKii(CategoryExtraInfo::class.java))
        } catch (e: Exception) {
            null
        }
    }
