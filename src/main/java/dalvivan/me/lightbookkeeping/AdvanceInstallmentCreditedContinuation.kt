/*
 * Marks one installment period as credited. On the IO dispatcher it skips periods that are already
 * credited, writes the period's records and surplus through InstallmentManager, and adds the
 * period to the credited list. It then moves nextPeriod and its date past credited periods and
 * updates the stored installment. Success is posted to liveData after the IO block ends, also when
 * the period was already credited.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import dalvivan.me.base.database.forlist.InstallmentWithProperty

internal suspend fun advanceInstallmentCredited(
    viewModel: InstallmentViewModel,
    installmentWithProperty: InstallmentWithProperty,
    installmentPeriodBill: InstallmentPeriodBill,
    liveData: MutableLiveData<Any>
) {
    val installment = installmentWithProperty.installment
    withContext(Dispatchers.IO) {
        val credited = installment.credited?.toMutableList()
            ?: arrayListOf()
        val period = installmentPeriodBill.period
        if (credited.contains(period)) {
            return@withContext
        }
        InstallmentManager.addPeriodRecordsAndUpdateInstallmentSurplus(
            installment,
            period,
            System.currentTimeMillis(),
            installmentPeriodBill.principal,
            installmentPeriodBill.charge,
            installmentWithProperty.asset
        )
        credited.add(period)
        // Going through a sorted set drops duplicates, so credited stays ascending and unique.
        installment.credited = credited.toSortedSet().toList()
        // Move the next period past every period that is already credited.
        if (credited.contains(installment.nextPeriod)) {
            // Each pass adds one period and one month; with periods 3 and 4 credited and
            // nextPeriod 3, the loop stops at 5, two months later.
            do {
                installment.nextPeriod++
                val nextPeriodDate = Date(installment.nextPeriodDate)
                    .toLocalDate()
                    .plusMonths(1L)
                installment.nextPeriodDate = nextPeriodDate.dateInMillis(includeTime = false, startOfDay = true)
            } while (credited.contains(installment.nextPeriod))
        }
        // The plan's row exists already: it is updated (an insert of the same id aborts).
        viewModel.installmentDao.updateInstallment(installment)
    }
    liveData.value = successResult<Unit>()
}
