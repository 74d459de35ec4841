/*
 * Replaces the view model's records with an empty list and posts the localized data-load error
 * message.
 */
package dalvivan.me.lightbookkeeping

internal class TransferRecordErrorHandler(
    private val viewModel: PeriodRecordViewModel
) {
    suspend operator fun invoke() {
        viewModel.data.value = ArrayList()
        viewModel.errorMessage.value = ResUtils.getStringById(R.string.error_data_load)
    }
}
