/*
 * Saves the uploaded bank cards locally and records the sync time. When the server gave no time,
 * it uses the current clock.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager
import dalvivan.me.base.database.entities.BankCard

class SaveBankCardsSyncCoroutine(private val bankCardManager: SyncBankCardManager, private val cards: List<BankCard>) {
    suspend fun invoke(time: Long?) {
        Logger.log("CARD")
        val nowSyncTime: Long = time ?: System.currentTimeMillis()
        ActivityTracker.trackSave(nowSyncTime, cards)
        bankCardManager.sorter().saveCards(cards)
        // If there is no SyncManager instance, the cards stay saved but the time is not recorded.
        SyncManager.getInstance()?.updateBankCardSyncTime(nowSyncTime)
    }
}
