package dalvivan.me.lightbookkeeping

/**
 * What VipKillAppScheduler.enqueueKillAppWork is asked to do: Skip enqueues nothing, KillApp
 * enqueues the kill work with KEY_KILL_APP true, AutoBackup with false.
 */
sealed class Messages {
    object Skip : Messages()
    object KillApp : Messages()
    object AutoBackup : Messages()
}
