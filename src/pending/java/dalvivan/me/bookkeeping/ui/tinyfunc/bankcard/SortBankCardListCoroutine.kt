package dalvivan.me.bookkeeping.ui.tinyfunc.bankcard

import dalvivan.me.base.database.entities.BankCard

// Hands the reordered cards to the manager so the new order is stored
suspend fun BankCardViewModel.sortBankCardList(newList: List<BankCard>) {
    // There is no catch here, so a failed update throws to the caller.
    bankCardManager.updateBankCards(newList)
}
