package dalvivan.me.lightbookkeeping

/** The kinds of synced data a page can listen to. */
enum class SyncEvent {
    RECORD
}
