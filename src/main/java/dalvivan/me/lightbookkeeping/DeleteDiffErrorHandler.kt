package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp
import kotlin.coroutines.Continuation

/** The error handler that launchSafely gets when a reimbursement-difference record is deleted. */
class DeleteDiffErrorHandler(completion: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        UiUtilsKt.toastApp(YiYuApp.INSTANCE.getString(R.string.delete_failed_with_message, CommonUtils.extraError(error)))
    }
}
