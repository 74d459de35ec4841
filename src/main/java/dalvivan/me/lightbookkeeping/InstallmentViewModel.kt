package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.forlist.InstallmentWithProperty
import org.koin.core.context.GlobalContext

/** The installment screens' view model: the running and finished installments, all or of one asset. */
class InstallmentViewModel(val installmentDao: InstallmentDao) : BaseViewModel() {

    /** For ViewModelProvider's default factory (the add screen): the database's installment DAO. */
    constructor() : this(GlobalContext.get().get<YiYuDatabase>().getBudgetDao())

    /** The lists the installment pages observe. */
    val repository = this

    /** The outcome of each save: success, or failure with its message. */
    val installmentsLiveData = MutableLiveData<ResultBoolean<Unit>>()

    /** Installments with periods still to come. */
    val allInstallments: LiveData<List<InstallmentWithProperty>> get() = installmentDao.getInstallments()

    /** Installments whose every period has been credited. */
    val allRecords: LiveData<List<InstallmentWithProperty>> get() = installmentDao.getAllInstallments()

    fun getInstallmentsByAsset(assetId: Int): LiveData<List<InstallmentWithProperty>> = installmentDao.getInstallmentsByPlan(assetId)

    fun getRecordsByAsset(assetId: Int): LiveData<List<InstallmentWithProperty>> = installmentDao.getInstallmentsByStatus(assetId)

    /**
     * Stores a new installment plan (named name, on asset), then lets the installment check add
     * the periods that are due; the outcome goes to installmentsLiveData.
     */
    fun saveInstallment(installment: Installment, name: String, asset: Asset) {
        go({
            installment.installmentId = installmentDao.insertInstallment(installment)
            InstallmentManager.checkAndAddInstallmentRecord()
            installmentsLiveData.value = successResult()
        }, { error -> installmentsLiveData.value = errorResult(error) })
    }
}
