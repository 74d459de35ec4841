/*
 * Reports a failed delete by extracting readable text from the error, inserting it into the
 * delete-failed string resource, and showing the result as an app toast.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp
import kotlin.coroutines.Continuation

class DeleteTransferFeeErrorContinuation(completion: Continuation<*>?) : suspend (Throwable) -> Unit {

    override suspend operator fun invoke(error: Throwable) {
        val msg = CommonUtils.extraError(error)
        val errorMsg = YiYuApp.INSTANCE.getString(
            StringRes2.delete_failed_with_message,
            msg
        )
        UiUtilsKt.toastApp(errorMsg)
    }

}
