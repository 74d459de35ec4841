/*
 * Saves a period record in two steps. The outer continuation runs the inner save on the IO
 * dispatcher, then posts success on the caller's context. The inner one formats the record's dates
 * and either updates the existing record or inserts a new one. Afterwards it has PeriodManager
 * check and add period records.
 */
package dalvivan.me.lightbookkeeping

import java.util.Date
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.PeriodRecord

class PeriodRecordSaveContinuation(

    private val viewModel: PeriodRecordViewModel,
    private val newPeriodRecord: PeriodRecord,
    private val oldPeriodRecord: PeriodRecord?
) {

    suspend operator fun invoke() {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            val invoke = SavePeriodRecordInnerContinuation(
                newPeriodRecord,
                oldPeriodRecord,
                viewModel
            )
            invoke()
        }
        // Reached only if the inner save did not throw; any exception skips this success post and
        // propagates to the caller.
        viewModel.saveResult.value = CommonUtils.successResultWithDefault(null)
    }
}

class SavePeriodRecordInnerContinuation(
    private val newPeriodRecord: PeriodRecord,
    private val oldPeriodRecord: PeriodRecord?,
    private val viewModel: PeriodRecordViewModel,
) {

    suspend operator fun invoke() {
        val manager = PeriodManager

        manager.formatPeriodRecordDate(newPeriodRecord)
        if (oldPeriodRecord != null) {
            // 修改
            val newStartDate = CommonUtils.toLocalDate(Date(newPeriodRecord.periodStartDate))
            // Example: the start moves from day 1 to day 20 and the last run was day 10, so the
            // start changed and now lies after the last run, and lastExeDate resets to -1.
            if (!newStartDate.isEqual(CommonUtils.toLocalDate(Date(oldPeriodRecord.periodStartDate)))
                && newPeriodRecord.lastExeDate != -1L
                && newStartDate.isAfter(CommonUtils.toLocalDate(Date(newPeriodRecord.lastExeDate)))
            ) {
                // 开始日期改到上次执行之后，重置lastExeDate
                newPeriodRecord.lastExeDate = -1
            }
            // 若周期记录已结算
            if (newPeriodRecord.isPeriodRecordDone) {
                // A done record gets state 1; otherwise state becomes 0, unless the old state was
                // 2, in which case the given state is kept.
                newPeriodRecord.state = 1
            } else if (oldPeriodRecord.state != 2) {
                newPeriodRecord.state = 0
            }
            newPeriodRecord.periodRecordId = oldPeriodRecord.periodRecordId
            viewModel.periodRecordDao.update(newPeriodRecord)
        } else {
            if (newPeriodRecord.isPeriodRecordDone) {
                // An already-done new record is rejected instead of inserted.
                throw IllegalStateException(
                    CommonUtils.getStringById(
                        R.string.period_record_settle_error
                    )
                )
            }
            viewModel.periodRecordDao.insert(newPeriodRecord)
        }

        PeriodManager.checkAndAddPeriodRecords()
    }
}
