package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope

/**
 * Error handler for the filtered remark data: emits an empty list instead of failing.
 */
val filterRemarkFallback: suspend LiveDataScope<List<FilteredRemark>>.(Throwable) -> Unit = {
    emit(emptyList())
}
