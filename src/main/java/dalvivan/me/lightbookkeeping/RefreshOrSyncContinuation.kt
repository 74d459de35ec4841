/*
 * Invoking it runs a sync on the given Syncer, passing false to runSync.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.Syncer

class RefreshOrSyncContinuation {

    suspend operator fun invoke(manager: Syncer) = manager.runSync(false)
}
