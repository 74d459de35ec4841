/*
 * Wraps a RoomDatabase with an invalidation tracker and helper objects, and builds observable
 * flows over table names. Construction first creates the tracker from the shadow-table map,
 * view-table map and table names. It then creates the remaining fields and only after that
 * attaches a dispatch callback to the tracker. Callers register tables through
 * createObservableFlow and can suspend until the tracker signals.
 */
package dalvivan.me.lightbookkeeping

import androidx.annotation.RestrictTo
import androidx.room.RoomDatabase
import java.util.concurrent.locks.ReentrantLock

class SharedRoomDatabase @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX) constructor(
    @JvmField val database: RoomDatabase,
    shadowTablesMap: LinkedHashMap<String?, String?>,
    viewTables: LinkedHashMap<String?, Set<String?>>,
    vararg tables: String?
) {
    @JvmField
    val invalidationTracker: Qw0x7yJa8ST

    init {
        this.invalidationTracker = Qw0x7yJa8ST(
            database,
            shadowTablesMap,
            viewTables,
            tables,
            database.O0D00O00DDoDoD0OD_2,
            InvalidatedObserversFunction(this),
        )
    }

    @JvmField
    val observerMap: LinkedHashMap<Any, Any> = LinkedHashMap()

    @JvmField
    val lock: ReentrantLock = ReentrantLock()

    @JvmField
    val transactionHelper: vVWWvwMNNWM = vVWWvwMNNWM(this)

    @JvmField
    val suspendingHelper: SuspendingHelper = SuspendingHelper(this, 2)

    @JvmField
    val i: ProType = ProType(database)

    @JvmField
    val syncToken: Any = Any()

    /**
     * Runs after every field above is set, so DispatchCallback receives a fully built holder.
     */
    init {
        invalidationTracker.callback = DispatchCallback(this, 5)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    fun createObservableFlow(
        tableNames: Array<String>,
        inTransaction: Boolean,
        callback: ValueCallback,
    ): ObservableFlow<Any> {
        // Tables are registered with the tracker before the flow over them is built.
        invalidationTracker.registerTables(*tableNames)
        return ObservableFlow<Any>(i.database as RoomDatabase, i, inTransaction, tableNames, callback)
    }

    suspend fun awaitInvalidationSignal() {
        invalidationTracker.awaitSignal()
    }

    abstract class TableObserver(@JvmField val tableNames: Array<String>) {
        abstract fun onInvalidated(tables: Set<String>)
    }

    /**
     * Suspends exactly as awaitInvalidationSignal does, through the enclosing instance's tracker.
     */
    inner class RemoveObserverSuspend {
        suspend operator fun invoke() {
            invalidationTracker.awaitSignal()
        }
    }
}
