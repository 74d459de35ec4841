package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import dalvivan.me.base.database.forlist.RecordInfo

/** Emits an empty record list. */
suspend fun FindRecordsByDateCoroutine(scope: LiveDataScope<List<RecordInfo>>) {
    // Observers always receive an empty list, never a missing value.
    scope.emit(emptyList())
}
