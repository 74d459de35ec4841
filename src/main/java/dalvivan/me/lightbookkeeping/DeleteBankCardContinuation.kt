/*
 * Deletes one bank card through the view model's DAO on the IO dispatcher, then sets deleteResult
 * to a default success once the delete has returned.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.BankCard

class DeleteBankCardContinuation(private val viewModel: BankCardViewModel, private val bankCard: BankCard) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.bankCardDao.delete(bankCard)
        }
        viewModel.deleteResult.value = successResultWithDefault()
    }
}
