package dalvivan.me.lightbookkeeping

suspend fun UpdatePeriodsCoroutine(viewModel: PeriodRecordViewModel, periods: List<PeriodRecord>) {
    // Runs on the caller's context, with no dispatcher switch here.
    viewModel.periodDao.updateAll(periods)
}
