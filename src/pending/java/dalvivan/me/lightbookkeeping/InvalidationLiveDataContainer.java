/*
 * Pairs a Room database with a set of LiveData observers. The database is fixed at construction,
 * and the set starts empty.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class InvalidationLiveDataContainer {
    public final RoomDatabase database;
    /**
     * Observers are tracked by identity, not by equals().
     */
    public final Set<LiveData> observers;

    public InvalidationLiveDataContainer(RoomDatabase database) {
        // A set backed by IdentityHashMap is not synchronized, so concurrent callers must lock
        // around it.
        observers = Collections.newSetFromMap(new IdentityHashMap<>());
        this.database = database;
    }
}
