package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager

class RefreshOrSyncContinuation {

    /**
     * Always passes false, and returns whatever sync returns unchanged.
     */
    suspend operator fun invoke(manager: SyncManager) = manager.sync(false)
}
