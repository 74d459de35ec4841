/*
 * Process-wide mutable holder for sync status, timing, retry count and sessions keyed by string,
 * reached through a lazily created singleton.
 */
package dalvivan.me.lightbookkeeping;

import java.util.HashMap;
import java.util.Map;

public final class AppState {
    public static AppState instance;
    public SyncSession session;
    public ActivityWatcher.ActivityListener syncCallback;
    public boolean syncing = false;
    public long lastSyncTime = 0L;
    public long lastUpdateTime = 0L;
    public int retryCount = 0;
    public boolean dirty = false;
    public Map<String, SyncSession> sessionsByKey = new HashMap<>();

    /**
     * Synchronized so the null check and creation happen as one step and concurrent first callers
     * share one instance. The fields themselves have no locking.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
