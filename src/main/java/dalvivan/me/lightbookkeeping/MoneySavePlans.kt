package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.MoneySavePlan
import dalvivan.me.base.database.entities.MoneySavePlanRecord
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.deleteMoneySavePlanError
import androidx.lifecycle.liveData
import dalvivan.me.base.database.forlist.MoneySavePlanInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.dsl.module

/**
 * The money-save plans' store: MoneySavePlanDao on the app's database, on the IO threads. Like a
 * Room query's LiveData, the plan lists and saved sums it hands out are read again after each write.
 */
/** Where the plan screens find the plan DAO. */
interface IPlanRepository {
    fun planDao(): MoneySavePlanDao
}

class MoneySavePlanRepository : IPlanRepository {
    private val plans = HashMap<Int, MutableLiveData<List<MoneySavePlanInfo>>>()
    private val savedMoney = MutableLiveData<Map<Long, Double>>()

    override fun planDao() = MoneySavePlanDao(YiYuDatabase.getInstance())

    fun observePlans(status: Int): LiveData<List<MoneySavePlanInfo>> = plans.getOrPut(status) { MutableLiveData() }

    fun observeSavedMoney(): LiveData<Map<Long, Double>> = savedMoney

    /** Reads the observed plan lists and saved sums again. */
    suspend fun refresh() {
        for ((status, data) in plans) {
            data.value = withContext(Dispatchers.IO) { planDao().getPlans(status).map { MoneySavePlanInfo(it, null, null, null) } }
        }
        savedMoney.value = withContext(Dispatchers.IO) { planDao().getSavedMoney() }
    }

    suspend fun saveMoneySavePlan(plan: MoneySavePlan) {
        withContext(Dispatchers.IO) { planDao().savePlan(plan) }
        refresh()
    }

    suspend fun saveRecord(record: MoneySavePlanRecord) {
        withContext(Dispatchers.IO) { planDao().saveRecord(record) }
        refresh()
    }

    suspend fun deleteRecord(record: MoneySavePlanRecord) {
        withContext(Dispatchers.IO) { planDao().deleteRecord(record) }
        refresh()
    }

    suspend fun deletePlan(planId: Long) {
        withContext(Dispatchers.IO) { planDao().deletePlan(planId) }
        refresh()
    }

    /** Saves the plans in the given order as their sort. */
    suspend fun saveMoneySavePlans(plans: List<MoneySavePlan>) {
        withContext(Dispatchers.IO) { planDao().savePlans(plans) }
        refresh()
    }
}

/** The plan list's data: the plans of each status and the money saved into each plan. */
class MoneySavePlanViewModel(val moneySavePlanRepository: MoneySavePlanRepository) : ViewModel() {
    val planRepository get() = moneySavePlanRepository

    /** The money saved into the plan, newest first. */
    fun getPlanRecords(planId: Long) = moneySavePlanRepository.planDao().getRecordInfos(planId)

    fun saveRecord(record: MoneySavePlanRecord) {
        viewModelScope.launch { moneySavePlanRepository.saveRecord(record) }
    }

    fun deleteRecord(record: MoneySavePlanRecord) {
        viewModelScope.launch { moneySavePlanRepository.deleteRecord(record) }
    }

    /** Deletes the plan with its savings; the live data tells how it went. */
    fun deletePlan(planId: Long): LiveData<Resource<Unit>> = liveData(viewModelScope.coroutineContext) {
        try {
            moneySavePlanRepository.deletePlan(planId)
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            deleteMoneySavePlanError(e)
        }
    }

    /** The plans of status (0 running, 1 archived). */
    fun observePlans(status: Int): LiveData<List<MoneySavePlanInfo>> =
        moneySavePlanRepository.observePlans(status).also { viewModelScope.launch { moneySavePlanRepository.refresh() } }

    /** The money saved into each plan (plan id to sum). */
    fun getRecords(): LiveData<Map<Long, Double>> =
        moneySavePlanRepository.observeSavedMoney().also { viewModelScope.launch { moneySavePlanRepository.refresh() } }

    fun sortPlans(newList: List<MoneySavePlanInfo>) {
        viewModelScope.launch { sortMoneySavePlans(newList) }
    }
}

/** What the plan list and the plan screens load into Koin. */
val PlanListModule = module {
    single { MoneySavePlanRepository() }
    factory { MoneySavePlanViewModel(get()) }
    // The add page's asset list dialog (AssetPicker) looks the asset DAO up in Koin.
    factory<AssetDao> { get<dalvivan.me.base.database.YiYuDatabase>().assetDao }
}

/** The host activity, as the plan list names it. */
val BaseBindingFragment<*>.baseActivity get() = mContext

fun dpToPx(context: android.content.Context, dp: Int): Int = UiUtils.dpToPxInt(dp, context)
