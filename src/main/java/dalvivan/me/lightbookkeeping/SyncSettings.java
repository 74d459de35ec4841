package dalvivan.me.lightbookkeeping;

/**
 * Only key is fixed after construction. State, enabled, label, priority and interval stay
 * writable.
 */
public final class SyncSettings {
    public final String key;
    public int state;
    public boolean enabled;
    public String label;
    public int priority;
    public int interval;

    public SyncSettings(String key, int state, boolean enabled, String label, int priority, int interval) {
        this.key = key;
        this.state = state;
        this.enabled = enabled;
        this.label = label;
        this.priority = priority;
        this.interval = interval;
    }

    /** Auto sync (RandomDelayRunner's default) runs for a signed-in user: a sync belongs to a user. */
    public static boolean isAutoSyncEnabled() {
        return UserSession.INSTANCE.isLoggedIn();
    }
}
