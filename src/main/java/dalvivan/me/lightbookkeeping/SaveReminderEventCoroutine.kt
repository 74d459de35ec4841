/*
 * Saves a reminder on Dispatchers.Default. Its time is reduced to hour and minute and checked
 * against the other reminders for a clash, then the reminder is inserted or updated. After that,
 * all reminders are reloaded and the nearest one is scheduled. A clash throws
 * IllegalArgumentException with a localized message, which skips the save, the rescheduling and
 * the success result. saveResult is set only after the background block returns.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

internal class SaveReminderEventCoroutine(
    private val viewModel: ReminderViewModel,
    private val reminderTime: Long,
    private val oldReminderEvent: ReminderEvent?,
    private val currentAllReminderEvent: List<ReminderEvent>,
    private val reminderTip: String,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            val finalTime = Calendar.getInstance()
                .apply {
                    // Every reminder is pinned to the same fixed date with zero seconds and
                    // milliseconds, so two times are equal only when hour and minute match; for
                    // example, 08:30:15 on one day and 08:30:59 on another collide.
                    timeInMillis = reminderTime
                    set(Calendar.YEAR, 2020)
                    set(Calendar.MONTH, 11)
                    set(Calendar.DATE, 19)
                    //日期统一，秒和毫秒设为0，只按时分对比
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                .timeInMillis

            if (oldReminderEvent == null) {
                //新增
                currentAllReminderEvent.find {
                    it.reminderTime == finalTime
                }?.let {
                    throw kotlin.IllegalArgumentException(CommonUtils.getStringById(R.string.reminder_event_time_duplicate))
                }
                val newReminderEvent = ReminderEvent(
                    0L, finalTime,
                    reminderTip,
                )
                viewModel.reminderEventDao.insertReturningId(newReminderEvent)
            } else {
                //更新
                //时间没变时不做重复校验，否则该记录会与自身冲突
                if (oldReminderEvent.reminderTime != finalTime) {
                    currentAllReminderEvent.find {
                        it.reminderTime == finalTime
                    }?.let {
                        throw kotlin.IllegalArgumentException(CommonUtils.getStringById(R.string.reminder_event_time_duplicate))
                    }
                }
                val newReminderEvent = ReminderEvent(
                    oldReminderEvent.id,
                    finalTime,
                    reminderTip,
                )
                viewModel.reminderEventDao.update(newReminderEvent)
            }
            //刷新闹钟
            val reminderList = viewModel.reminderEventDao.loadAllReminders()
            // Scheduling reads the freshly reloaded list, so the event just written is included
            // when the nearest reminder is chosen.
            ReminderScheduler.scheduleNearest(reminderList)
        }
        viewModel.saveResult.value = successResultWithDefault<Unit>()
    }
}
