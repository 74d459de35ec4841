/*
 * Turns a periodic record back on, on the IO dispatcher: its state is reset, missed occurrences
 * are skipped, it is set to state 1 if already done, and it is saved through periodDao.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.util.Date
import dalvivan.me.base.database.entities.PeriodRecord

suspend fun PeriodRecordViewModel.reEnablePeriodEvent(periodRecord: PeriodRecord) {
    withContext(kotlinx.coroutines.Dispatchers.IO) {
        periodRecord.state = 0
        val now = LocalDate.now()
        // Skip occurrences in the past so the next execution date is not before today
        var next = PeriodManager.calculateNextDate(periodRecord)
        // A next date equal to today stops the loop.
        while(AppUtils.toLocalDate(Date(next)).isBefore(now)) {
            periodRecord.lastExeDate = next
            next = PeriodManager.calculateNextDate(periodRecord)
        }
        if (periodRecord.isPeriodRecordDone) {
            periodRecord.state = 1
        }
        periodDao.update(periodRecord)
    }
}
