/*
 * Runs the given syncer's runSync and passes back its nullable result.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.Syncer

class RefreshBankCardBlock {
    suspend operator fun invoke(syncManager: Syncer): String? {
        return syncManager.runSync()
    }
}
