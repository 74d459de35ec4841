package dalvivan.me.base.core.sync

import dalvivan.me.lightbookkeeping.CloudSyncer
import dalvivan.me.lightbookkeeping.LocalSyncer
import dalvivan.me.lightbookkeeping.UserSession

/**
 * Cloud sync of the signed-in user's records with the sync server (system property yiyu.sync.url):
 * the server's records that this device lacks come in (LocalSyncer), then this device's records go
 * up (CloudSyncer). The run that a record's save asks for (recordSaveNew) only sends.
 */
class Syncer private constructor() {

    /** Null when the run went through, else what went wrong. */
    suspend fun runSync(recordSaveNew: Boolean = false): String? =
        LocalSyncer.sync(recordSaveNew) ?: CloudSyncer.upload(recordSaveNew)

    companion object {
        /** A sync belongs to a user: there is none while nobody is signed in. */
        @JvmStatic
        fun getInstance(): Syncer? = if (UserSession.isLoggedIn) Syncer() else null
    }
}
