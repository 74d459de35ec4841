package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp

/**
 * The failure is shown as an app-wide toast, so no view model is needed.
 */
private fun deleteBalanceChangeError(e: Throwable) {
    toastApp(YiYuApp.INSTANCE.getString(R.string.delete_failed_with_message, e.extraError()))
}
