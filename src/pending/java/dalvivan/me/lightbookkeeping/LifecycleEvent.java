/*
 * Immutable pairing of a lifecycle or app-state event type with a Bundle of extra data.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;

public final class LifecycleEvent {
    public enum LifecycleEventType {
        CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED, SAVE_STATE, APP_ORIENTATION_CHANGE, APP_BACKGROUND, TRIM_MEMORY
    }

    public final LifecycleEventType type;
    public final Bundle data;

    public LifecycleEvent(LifecycleEventType type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
