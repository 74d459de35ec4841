/*
 * Uploads the bank cards for the user id from UserIdProvider.DDO0DOo0(). On a successful response,
 * it passes the returned time to the local save step.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.BankCard

class SaveBankCardsCoroutine(private val bankCardManager: SyncBankCardManager, private val cards: List<BankCard>) {
    suspend fun saveOrUpdateBankCard() {
        val response = bankCardManager.bankCardService.saveBankCards(UserIdProvider.DDO0DOo0(), cards)
        handleApiResponse(response, onSuccess = { time ->
            SaveBankCardsSyncCoroutine(bankCardManager, cards).invoke(time)
        })
    }
}
