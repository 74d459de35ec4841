/*
 * Exposes SyncManager.syncBook as a suspend extension that returns its string result unchanged.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager

suspend fun SyncManager.refreshBookSync(): String {
    return syncBook()
}
