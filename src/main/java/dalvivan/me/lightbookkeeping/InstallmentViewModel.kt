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
    constructor() : this(GlobalContext.get().get<YiYuDatabase>().getInstallmentDao())

    /** The lists the installment pages observe. */
    val repository = this

    /** The assets and records a save changes. */
    val assetDao: AssetDao get() = GlobalContext.get().get<YiYuDatabase>().getAssetDao()
    val recordDao: RecordDao get() = GlobalContext.get().get<YiYuDatabase>().getRecordDao()

    /** The outcome of deleting a plan on the detail screen. */
    @JvmField
    val recordsLiveData = MutableLiveData<ResultBoolean<Unit>>()

    /** The outcome of each save: success, or failure with its message. */
    val installmentsLiveData = MutableLiveData<ResultBoolean<Unit>>()

    /** Installments with periods still to come. */
    val allInstallments: LiveData<List<InstallmentWithProperty>> get() = installmentDao.getOngoingInstallments()

    /** Installments whose every period has been credited. */
    val allRecords: LiveData<List<InstallmentWithProperty>> get() = installmentDao.getFinishedInstallments()

    fun getInstallmentsByAsset(assetId: Int): LiveData<List<InstallmentWithProperty>> = installmentDao.getOngoingInstallmentsOfAsset(assetId)

    fun getRecordsByAsset(assetId: Int): LiveData<List<InstallmentWithProperty>> = installmentDao.getFinishedInstallmentsOfAsset(assetId)

    /**
     * Saves a new installment plan on asset (SaveInstallment.kt) while the loading flag is up; a
     * bill installment's bill record is dated the day before its first period. A failure goes to
     * installmentsLiveData with its message.
     */
    fun saveInstallment(installment: Installment, name: String, asset: Asset) {
        val billTimestamp = if (isBillInstallment(installment)) installment.startDate - 1 else -1L
        go({ saveInstallment(installment, asset, billTimestamp) }, { error -> installmentsLiveData.value = errorResult(error) })
    }

    /** Writes an edited installment back; the outcome goes to installmentsLiveData. */
    fun updateInstallment(installment: Installment) {
        go({
            installmentDao.updateInstallment(installment)
            installmentsLiveData.value = successResult()
        }, { error -> installmentsLiveData.value = errorResult(error) })
    }
}
