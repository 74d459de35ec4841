package dalvivan.me.lightbookkeeping

private class TransferRecordErrorHandler(
    private val viewModel: BaseRecordListViewModel
) {
    suspend operator fun invoke() {
        // The list is emptied so stale bills aren't shown beside the load-error message.
        viewModel.bills.value = ArrayList()
        viewModel.errorMessage.value = CommonUtils.getStringById(R.string.error_data_load)
    }
}
