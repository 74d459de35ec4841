package dalvivan.me.lightbookkeeping

/**
 * A row that the sync service uploads: when it was last synced and its sync state (column sstatus).
 */
interface SyncRecord {
    var syncTime: Long
    var sstatus: Int
}
