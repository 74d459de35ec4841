/*
 * Runs the sync manager's reminder sync as a suspending block.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager

private suspend fun SyncManager.RefreshRemindersBlock() = syncReminders()
