/*
 * Saves a new remark for a record when called with the text. It launches through RecordEditHelper
 * with the activity as lifecycle owner and updates the record on the IO dispatcher. It then shows
 * a long toast for success, or one with the failure message.
 */
package dalvivan.me.lightbookkeeping

import androidx.activity.ComponentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.copy

class EditRemarkAction(
    private val activity: ComponentActivity,
    private val specialTypeRecord: Record
) : Function1<String, Unit> {

    override fun invoke(newRemark: String) {
        RecordEditHelper.launchSafely(
            lifecycleOwner = activity,
            executor = {
                withContext(Dispatchers.IO) {
                    // Only this copy gets the new remark and is written to the database.
                    val record = specialTypeRecord.copy()
                    record.remark = newRemark
                    RecordEditHelper.recordDao.updateRecords(listOf(record))
                }
                activity.toastLong(CommonUtils.getStringById(StringRes2.save_success))
            },
            errorHandler = { e ->
                activity.toastLong(YiYuApp.INSTANCE.getString(StringRes2.save_failed_with_message, CommonUtils.extraError(e)))
            },
            true
        )
    }
}
