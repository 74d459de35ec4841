/*
 * Bound to one SharedRoomDatabase, invoking it with invalidated table ids matches them against
 * each registered Invalidator's ids and passes the matching table names to that Invalidator's
 * observer; observers with no match are skipped.
 */
package dalvivan.me.lightbookkeeping

import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference to SharedRoomDatabase.notifyInvalidatedObservers: tells every observer
 * which of its tables were invalidated.
 */
class InvalidatedObserversFunction(
    db: SharedRoomDatabase
) : FunctionReference(1, db, SharedRoomDatabase::class.java, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0), (Set<Int>) -> Unit {

    override fun invoke(invalidatedTableIds: Set<Int>) {
        val db = receiver as SharedRoomDatabase
        // The observers are copied under the lock, so callbacks run unlocked and later changes to
        // observerMap cannot affect this loop.
        db.lock.lock()
        val observersToNotify: List<Invalidator>
        try {
            observersToNotify = db.observerMap.values.toList()
        } finally {
            db.lock.unlock()
        }
        val observersIterator = observersToNotify
        for (observer in observersIterator) {
            val objectObserver = observer
            val inv: Invalidator = objectObserver
            val invBtSize = inv.tableIds.size
            val tablesToSync: Set<String>
            // One id uses allTables without building a set, e.g. tableIds [4] with invalidated {4,
            // 7} gives allTables; no ids means no notification.
            when (if (invBtSize == 0) 0 else if (invBtSize == 1) 1 else 2) {
                1 -> {
                    if (invalidatedTableIds.contains(inv.tableIds[0])) {
                        tablesToSync = inv.allTables
                    } else {
                        tablesToSync = emptySet()
                    }
                }
                2 -> {
                    // Names are taken at the same index as matching ids, e.g. ids [2, 5], names
                    // [a, b], invalidated {5} gives {b}.
                    val wr = buildSet {
                        for (i in inv.tableIds.indices) {
                            if (invalidatedTableIds.contains(inv.tableIds[i])) {
                                add(inv.tableNames[i])
                            }
                        }
                    }
                    tablesToSync = wr
                }
                else -> {
                    tablesToSync = emptySet()
                }
            }
            if (!tablesToSync.isEmpty()) {
                inv.observer.onInvalidated(tablesToSync)
            }
        }
    }
}
