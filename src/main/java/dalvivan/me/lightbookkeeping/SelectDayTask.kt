package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.CoroutineScope

/** Picks the records of one day out of the shown month's. The last argument is unused. */
class SelectDayTask(private val vm: CalendarViewModel, private val day: Int, unused: Any?) : ViewModelTasks.Task<Unit> {
    override suspend fun run(scope: CoroutineScope) {
        vm.dayRecords.value = vm.recordData.value.orEmpty().filter { it.record.day == day }
    }
}
