/*
 * Deletes a bank card through the view model's DAO on the IO dispatcher, then sets a completed
 * delete state back on the caller's context.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.BankCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteBankCardCoroutine(
    private val viewModel: BankCardViewModel,
    private val bankCard: BankCard
) {

    suspend fun delete() {
        withContext(Dispatchers.IO) {
            viewModel.bankCardDao.delete(bankCard)
        }
        viewModel.deleteState.value = completedState()
    }

}
