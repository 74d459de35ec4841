/*
 * Inserts one bank card on the IO dispatcher, then posts a default success to addResult back in
 * the caller's context.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.BankCard

class SaveBankCardCoroutine(
    private val viewModel: BankCardViewModel,
    private val bankCard: BankCard,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.bankCardDao.insert(bankCard)
        }
        // If the insert throws, this line is skipped and no result is posted.
        viewModel.addResult.value = successResultWithDefault()
    }
}
