package dalvivan.me.lightbookkeeping

class StopPeriodEventCoroutine2(private val viewModel: PeriodRecordViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(it: Throwable) {
        // A failed stop request is reported through stopPeriodResult as an error result.
        viewModel.stopPeriodResult.value = errorResult(it)
    }
}
