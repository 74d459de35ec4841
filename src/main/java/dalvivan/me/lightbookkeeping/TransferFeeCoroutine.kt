package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

class TransferFeeCoroutine(private val viewModel: TransferViewModel, private val feeRecordId: String, private val liveData: MutableLiveData<Any?>)
{
    suspend fun run()
    {
        // Looks up the fee record by id and publishes it as a success result.
        val record = viewModel.repository.findRecord(feeRecordId)
        liveData.value = ResultHelpers.successResult(record)
    }
}
