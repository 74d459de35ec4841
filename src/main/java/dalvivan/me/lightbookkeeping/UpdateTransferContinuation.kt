/*
 * Applies an edited transfer by passing the old and new from/to assets and the old and new records
 * to the repository in a single call. It then publishes a successful ResultBoolean that carries
 * the new record.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record

class UpdateTransferContinuation(private val viewModel: TransferViewModel,
                                 private val oldTransferFromAsset: Asset,
                                 private val oldTransferToAsset: Asset,
                                 private val newTransferFromAsset: Asset,
                                 private val newTransferToAsset: Asset,
                                 private val oldTransferRecord: Record,
                                 private val newTransferRecord: Record) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.transferRepository.updateAssetsAndRecords(oldTransferFromAsset, oldTransferToAsset, newTransferFromAsset, newTransferToAsset, oldTransferRecord, newTransferRecord)
        // Runs only after the repository call returns, so if that call throws, no success result
        // is published.
        viewModel.transferResult.value = ResultBoolean(true, "", newTransferRecord)
    }
}
