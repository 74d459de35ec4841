/*
 * Looks up the record for the fee id through the transfer repository and posts it as a success
 * result.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.entities.Record

class TransferFeeCoroutine(private val viewModel: TransferViewModel, private val feeRecordId: String, private val liveData: MutableLiveData<ResultBoolean<Record>>)
{
    suspend fun run()
    {
        val record = viewModel.transferRepository.findRecord(feeRecordId)
        liveData.value = successResult(record)
    }
}
