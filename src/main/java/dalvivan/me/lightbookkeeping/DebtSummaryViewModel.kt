package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import dalvivan.me.base.database.forlist.DebtSummary

/** Totals of the money lent and borrowed, for the debt screen's header. */
class DebtSummaryViewModel(assetDao: AssetDao) : BaseViewModel() {
    val debtSummary: LiveData<DebtSummary> = assetDao.observeDebtSummary()
}
