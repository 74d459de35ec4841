package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import dalvivan.me.base.database.forlist.InstallmentWithProperty

/** The installment screens' view model: the running and finished installments, all or of one asset. */
class InstallmentViewModel(val installmentDao: InstallmentDao) : BaseViewModel() {

    /** The lists the installment pages observe. */
    val repository = this

    /** Installments with periods still to come. */
    val allInstallments: LiveData<List<InstallmentWithProperty>> get() = installmentDao.getInstallments()

    /** Installments whose every period has been credited. */
    val allRecords: LiveData<List<InstallmentWithProperty>> get() = installmentDao.getAllInstallments()

    fun getInstallmentsByAsset(assetId: Int): LiveData<List<InstallmentWithProperty>> = installmentDao.getInstallmentsByPlan(assetId)

    fun getRecordsByAsset(assetId: Int): LiveData<List<InstallmentWithProperty>> = installmentDao.getInstallmentsByStatus(assetId)
}
