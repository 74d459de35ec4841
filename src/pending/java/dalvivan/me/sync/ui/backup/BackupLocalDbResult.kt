/*
 * Calls BackupManager.backupLocalDb and returns its Boolean outcome unchanged.
 */
package dalvivan.me.sync.ui.backup

import dalvivan.me.lightbookkeeping.BackupManager

internal class BackupLocalDbResult {
    suspend fun invokeSuspend(): Boolean {
        return BackupManager.backupLocalDb()
    }
}
