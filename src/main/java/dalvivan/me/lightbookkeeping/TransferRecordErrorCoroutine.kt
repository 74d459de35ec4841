/*
 * Posts the app's error_data_load string to the view model's errorMessage.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp

private fun TransferRecordErrorCoroutine(viewModel: HomeViewModel) {
    viewModel.errorMessage.value = YiYuApp.getInstance().getString(R.string.error_data_load)
}
