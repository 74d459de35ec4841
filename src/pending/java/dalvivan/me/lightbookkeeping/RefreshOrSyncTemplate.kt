/*
 * Adds a suspending SyncManager extension that returns the String result of sync().
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager

suspend fun SyncManager.refreshOrSyncTemplate(): String {
    return sync()
}
