/*
 * Filters the view model's records to the given day on the IO dispatcher, converts them with
 * CollectionHelpers.toList, then sets that list on dayRecordsLiveData.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDayRecordCoroutine(private val viewModel: CalendarViewModel, private val day: Int)
{
    suspend fun run()
    {
        val list =  withContext(Dispatchers.IO) {
            viewModel.records.filter {
                it.record.day == day
            }.run {
                CollectionHelpers.toList(this)
            }
        }
        viewModel.dayRecordsLiveData.setValue(list)
    }
}
