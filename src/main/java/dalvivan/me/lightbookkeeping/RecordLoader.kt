package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import dalvivan.me.base.database.forlist.RecordWithProperty

/** Loads the records of a month of the current book. The argument is unused. */
class RecordLoader(unused: Any?) {
    fun load(repo: RecordLiveDao, query: MonthQuery): LiveData<List<RecordWithProperty>> =
        repo.observeRecordsInRange(query.startTime, query.endTime, UserSession.bookId())
}
