/*
 * Wraps a single suspend call that hands the given period records to the view model's batch edit
 * use case.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.PeriodRecord

class UpdatePeriodsLambda(
    private val viewModel: PeriodRecordViewModel,
    private val periods: List<PeriodRecord>,
) {
    suspend operator fun invoke() {
        viewModel.batchEditUseCase.updatePeriods(periods)
    }
}
