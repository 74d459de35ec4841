/*
 * Deletes the given wishes remotely by id for the current user. Only on success does it log, pass
 * them to service.syncWishes and record the returned value as the sync time.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager
import dalvivan.me.base.database.entities.Wish

suspend fun SyncWishManager.deleteWish(wishesNeedSync: List<Wish>) {
    val uuids = wishesNeedSync.map(Wish::id)
    wishService.deleteWishes(UserSession.currentUserId(), uuids).onSuccess {
        Logger.info("WISH")
        service.syncWishes(wishesNeedSync)
        SyncManager.instance?.updateSyncTime(it)
    }
}
