/*
 * Maintains bank card rows through the card DAO taken from the repository that Koin resolves. It
 * renumbers and saves sort positions, deletes cards in id batches scoped to the current user, and
 * inserts single cards. Writes in reorderCards and processCard are followed by a sync-service call
 * when an instance exists.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.BankCard

class BankCardSorter : KoinComponent {

    private val database by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AccountBookRepository>()
    }

    /**
     * Reading database here runs the lazy lookup while the sorter is being constructed, not on
     * first use.
     */
    private val repository: BankCardDao = database.bankCardDao()

    // Renumbers sort positions starting at 1 and only persists when one of them changed.
    suspend fun reorderCards(cards: List<BankCard>) {
        var needSort = false
        cards.forEachIndexed { index, bankCard ->
            if (bankCard.sortIndex != index + 1) {
                needSort = true
            }
            bankCard.sortIndex = index + 1
        }
        // Example: sort indexes 1 and 3 become 1 and 2, so the save runs; indexes already at 1 and
        // 2 return early.
        if (!needSort) return

        saveCards(cards)

        CardSyncService.instance()?.syncCards(cards)
    }

    suspend fun saveCards(cards: List<BankCard>) {
        repository.updateCards(cards)
    }

    suspend fun processCardLists(
        importedCards: List<BankCard>? = null,
        targetCardIds: List<String>? = null
    ) {
        // Non-empty imported cards take precedence, then non-empty target ids; with neither,
        // nothing is deleted.
        val cardIds = importedCards?.takeIf { it.isNotEmpty() }?.map { it.linkedAssetIds() }
            ?: targetCardIds?.takeIf { it.isNotEmpty() }
            ?: return
        cardIds.toQueryBatches()
            .forEach { ids ->
                repository.deleteCards(clientIds = ids, userId = UserSession.currentUserId())
            }
    }

    suspend fun processCard(card: BankCard) {
        TimestampHelper.touch(card)
        val cards = listOf(card)
        repository.insertCards(cards)
        CardSyncService.instance()?.reorderCards(cards)
    }
}
