/*
 * Backs the transfer screen: asset lookups pass straight through to the repository, and
 * saveTransfer reports its outcome through transferResult.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record

class TransferViewModel(val transferRepository: TransferRepository) : BaseViewModel() {

    val transferResult = MutableLiveData<ResultBoolean<Record>>()

    val pendingTransfer = MutableLiveData<ResultBoolean<Record>>()

    fun getAsset(id: Int): LiveData<Asset> {
        return this.transferRepository.getAsset(id)
    }

    fun saveTransfer(transferFromAsset: Asset,
                     transferToAsset: Asset,
                     transfer: Record,
                     template: TemplateRecord?,
                     transferFee: Double) {
        // The second lambda receives the throwable from the first. transferResult is set to
        // success, carrying the saved record, only if the repository call returns without
        // throwing. Otherwise it is set to failure with the exception message, or an empty string
        // when the message is null.
        go({
            transferRepository.saveTransfer(transferFromAsset, transferToAsset, transfer, template, transferFee, true)
            transferResult.value = ResultBoolean(true, "", transfer)
        }, { t ->
            transferResult.value = ResultBoolean(false, t.message ?: "", null)
        })
    }
}
