package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp
import kotlin.coroutines.Continuation

/**
 * The failure is shown as an app-wide toast, so no view model is needed.
 */
private fun deleteBalanceChangeError(e: Throwable) {
    UiUtilsKt.toastApp(YiYuApp.INSTANCE.getString(R.string.delete_failed_with_message, CommonUtils.extraError(e)))
}

/** The error handler that launchSafely gets when a balance change is deleted. */
class DeleteBalanceChangeErrorCoroutine(completion: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) = deleteBalanceChangeError(e)
}
