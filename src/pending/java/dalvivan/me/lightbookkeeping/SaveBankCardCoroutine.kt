package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.BankCard

class SaveBankCardCoroutine(
    private val viewModel: BankCardViewModel,
    private val bankCard: BankCard,
) {

    suspend operator fun invoke() {
        withContext(bizDispatcher) {
            viewModel.bankCardDao.saveBankCard(bankCard)
        }
        // Set after the save returns; a throwing save never reaches it.
        viewModel.addResult.value = successResultWithDefault()
    }
}
