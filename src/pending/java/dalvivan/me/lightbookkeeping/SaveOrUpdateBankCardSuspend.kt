/*
 * Passes the card to bankCardSorter, then sets a success UiState on state.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.BankCard

suspend fun BankCardViewModel.saveOrUpdateBankCardSuspend(bankCard: BankCard)
{
    bankCardSorter.processCard(bankCard)
    state.value = UiState.IosBackupResultSuccess(Unit)
}
