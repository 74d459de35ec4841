/*
 * Writes the given period records back through the view model's period DAO in one updateAll call.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.PeriodRecord

suspend fun UpdatePeriodsCoroutine(viewModel: PeriodRecordViewModel, periods: List<PeriodRecord>) {
    viewModel.periodDao.updateAll(periods)
}
