/*
 * Sets a period record's state to 2 and saves it through the view model's period DAO, switching to
 * the IO dispatcher for the write.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.PeriodRecord

class StopPeriodEventCoroutine(
    private val viewModel: PeriodRecordViewModel,
    private val periodRecord: PeriodRecord,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            periodRecord.state = 2
            viewModel.periodDao.update(periodRecord)
        }
    }
}
