package dalvivan.me.lightbookkeeping

import androidx.activity.ComponentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Record

class EditRemarkAction(
    private val activity: ComponentActivity,
    private val specialTypeRecord: Record
) : Function1<String, Unit> {

    override fun invoke(newRemark: String) {
        // A failure shows a long toast with the error's extraError text.
        RecordEditHelper.launchSafely(
            activity = activity,
            continuation = {
                withContext(Dispatchers.IO) {
                    // The remark is set on copy(), so specialTypeRecord is never changed here.
                    val record = specialTypeRecord.copy()
                    record.remark = newRemark
                    RecordEditHelper.recordDao.saveRecord(record)
                }
                toastLong(getStringById(StringRes2.save_success))
            },
            exceptionHandler = { e ->
                toastLong(YiYuApp.INSTANCE.getString(StringRes2.save_failed_with_message, e.extraError()))
            },
            true
        )
    }
}
