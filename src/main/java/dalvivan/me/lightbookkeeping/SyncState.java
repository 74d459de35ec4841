/*
 * Holds two fixed boolean flags, a mutable dirty flag, a root-scope qualifier taken from Koin's
 * ScopeRegistry, and empty listener and subscription collections, and builds SyncSnapshot values
 * by OR-ing the stored flags with per-call flags.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.HashSet;

import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

public final class SyncState {
    public final boolean strict;
    public final boolean lenient;
    public boolean dirty;
    public final Qualifier defaultHandler;
    public final ArrayList<Qualifier> listeners;
    public final HashSet<SingleInstanceFactory<?>> subscriptions;

    public SyncState(boolean strict, boolean lenient) {
        this.strict = strict;
        this.lenient = lenient;
        this.defaultHandler = ScopeRegistry.Companion.getRootScopeQualifier();
        this.listeners = new ArrayList<>();
        this.subscriptions = new HashSet<>();
    }

    /**
     * When bit value 2 of mask is set, strict is forced to false and other bits are ignored; e.g.
     * mask 2 with strict true calls createSnapshot(lenient, false).
     */
    public static SyncSnapshot createSnapshotWithDefaults(SyncState syncState, boolean lenient, boolean strict, int mask) {
        if((mask & 2) != 0) {
            strict = false;
        }
        return syncState.createSnapshot(lenient, strict);
    }

    public final SyncSnapshot createSnapshot(boolean lenient, boolean strict) {
        // Because of the OR, a stored true flag can't be cleared per call; note SyncSnapshot takes
        // strict first, lenient second.
        return new SyncSnapshot(this.strict || strict, this.lenient || lenient);
    }
}
