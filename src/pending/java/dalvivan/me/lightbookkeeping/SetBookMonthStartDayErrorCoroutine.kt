package dalvivan.me.lightbookkeeping

private fun BookDetailViewModel.setBookMonthStartDayError(e: Throwable) {
    // Errors reach observers through monthStartDayResult.
    monthStartDayResult.value = CommonUtils.errorResultWithDefault(e)
}
