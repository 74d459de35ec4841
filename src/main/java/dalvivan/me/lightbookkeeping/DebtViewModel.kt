package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.entities.Asset

/**
 * The debt screens' data: borrowed (sub type 100) and lent (sub type 99) debts, each still open
 * or finished, and the results of the debt operations.
 */
class DebtViewModel(val assetDao: AssetDao, val recordDao: RecordDao) : BaseViewModel() {

    /** Borrowed and still open. */
    @JvmField
    val debtLiveData: LiveData<List<Asset>> = assetDao.observeOpenDebts()

    /** Borrowed and finished (paid back or closed by hand). */
    @JvmField
    val debtSettledLiveData: LiveData<List<Asset>> = assetDao.observeFinishedDebts()

    /** Lent and still open. */
    @JvmField
    val loanLiveData: LiveData<List<Asset>> = assetDao.observeOpenLoans()

    /** Lent and finished. */
    @JvmField
    val loanSettledLiveData: LiveData<List<Asset>> = assetDao.observeFinishedLoans()

    @JvmField
    val resultLiveData = MutableLiveData<ResultBoolean<Unit>>()

    /** The outcome of an add-on or edit, as the add-on screen observes it. */
    val result: LiveData<ResultBoolean<Unit>> get() = resultLiveData

    @JvmField
    val saveResult = MutableLiveData<ResultBoolean<Unit>>()

    @JvmField
    val settleResult = MutableLiveData<ResultBoolean<Unit>>()

    @JvmField
    val deleteResult = MutableLiveData<ResultBoolean<Unit>>()

    @JvmField
    val deleteResultKeepOpen = MutableLiveData<ResultBoolean<Unit>>()

    /** Runs block with the loading flag set; errors go to onError; autoBackup as in go(). */
    fun launch(block: suspend () -> Unit, onError: suspend (Throwable) -> Unit, autoBackup: Boolean) =
        go(block, onError, autoBackup)

    fun execute(block: suspend () -> Unit, onError: suspend (Throwable) -> Unit, autoBackup: Boolean) =
        go(block, onError, autoBackup)
}
