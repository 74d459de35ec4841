package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager

class RefreshBankCardBlock {
    suspend operator fun invoke(syncManager: SyncManager): String? {
        // The result of sync is passed through unchanged, null included.
        return syncManager.sync()
    }
}
