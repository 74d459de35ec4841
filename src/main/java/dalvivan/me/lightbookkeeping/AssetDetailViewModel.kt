/*
 * Holds the data behind one asset's detail screen. Three MutableLiveData inputs (selectedYear,
 * periodSelection, recordQuery) each feed a switchMap that re-queries the DAOs whenever a new
 * value is posted, so screens only push parameters and observe the results. The asset field is
 * shared by all three queries and must be assigned before any input is set and observed, because
 * each switchMap reads asset.id. The edit operations write through assetDao on the IO dispatcher
 * and then report back on their own result LiveData.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.AssetDateSummary
import dalvivan.me.base.database.forlist.CreditAssetPeriodSummary
import dalvivan.me.base.database.forlist.RecordWithProperty
import kotlin.Pair

class AssetDetailViewModel(val assetDao: AssetDao, val recordDao: RecordDao) :
        BaseViewModel() {

    /**
     * Must be set before observers trigger any query below, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var asset: Asset

    /* date summary */
    val selectedYear = MutableLiveData<Int>()
    val dateSummaries: LiveData<List<AssetDateSummary>> = Transformations.switchMap(selectedYear) {
        // Each posted year becomes a start/end pair bounding the summary query, and the
        // start-day-of-month setting is read again on every emission.
        val (start, end) = DateRangeHelper.yearRange(it)

        assetDao.observeDateSummary(asset.id, start, end,
                AppSettings.getStartDayOfMonth2())
    }

    /* credit period summary */
    val periodSelection = MutableLiveData<CreditSummaryQueryParam>()
    /**
     * The first branch uses a plain time-range query. Otherwise minId is billDay when the bill day
     * counts in, and billDay - 1 when it does not; for example, billDay 15 not counted in gives
     * minId 14.
     */
    val creditPeriodSummaries: LiveData<List<CreditAssetPeriodSummary>> = Transformations.switchMap(periodSelection) {
        // -2 marks a natural-month bill day
        val res = if (it.billDay == 1 && !it.billDayCountIn ||
                it.billDay == -2 && it.billDayCountIn) {
            assetDao.observeCreditSummary(asset.id, it.periodMinTime, it.periodMaxTime)
        } else {
            val minId = if (it.billDayCountIn) {
                it.billDay
            } else {
                it.billDay - 1
            }

            assetDao.observeCreditSummaryByRange(asset.id, minId,
                    it.periodMinTime, it.periodMaxTime)
        }

        res
    }

    /* record list */
    val recordQuery = MutableLiveData<RecordQuery>()

    val records: LiveData<List<RecordWithProperty>> = Transformations.switchMap(recordQuery) {
        // A custom start/end is used only for credit assets and only when neither bound is -1. Any
        // other case falls back to the month range of the query's year and month.
        val range = if (asset.isCredit && it.start != -1L && it.end != -1L) {
            Pair(it.start, it.end)
        } else {
            val (start, end) = DateRangeHelper.monthRange(it.year, it.month, null)
            Pair(start, end)
        }

        recordDao.queryRecordsWithPropertyInRange(asset.id, range.first, range.second)
    }

    /* modify asset */
    val voidResult = MutableLiveData<ResultBoolean<Unit>>()
    val countResult = MutableLiveData<ResultBoolean<Int>>()
    val assetResult = MutableLiveData<ResultBoolean<Asset>>()
    val balanceResult = MutableLiveData<ResultBoolean<Unit>>()

    /* operations */
    fun adjustBalance(targetAsset: Asset, newBalance: Double) {
        go({
            // The asset object is changed in place before the write, so callers holding it see the
            // new balance even if updateAsset fails.
            withContext(Dispatchers.IO) {
                targetAsset.balance = newBalance
                assetDao.updateAsset(targetAsset)
            }

            balanceResult.value = successResult()
        }, {
            balanceResult.value = errorResult(it)
        }, true)
    }

    /** Saves a credit asset's limit (its initMoney) and its arrears (its balance). */
    fun modifyCreditAsset(targetAsset: Asset, creditTotalAmount: Double, currentArrears: Double) {
        go({
            withContext(Dispatchers.IO) {
                targetAsset.initMoney = creditTotalAmount
                targetAsset.balance = currentArrears
                assetDao.updateAsset(targetAsset)
            }
            assetResult.value = successResult(targetAsset)
        }, {
            assetResult.value = errorResult(it)
        }, true)
    }
}
