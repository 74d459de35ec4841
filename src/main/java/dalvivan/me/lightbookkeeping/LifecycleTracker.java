package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The default lifecycle callbacks that BaseLauncher passes each event on to: a
 * DefaultLifecycleObserver's own callbacks, which do nothing.
 */
public final class LifecycleTracker {
    private LifecycleTracker() {
    }

    public static void trackCreate(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    public static void trackStart(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    public static void trackResume(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    public static void trackPause(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    public static void trackStop(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    public static void trackDestroy(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }
}
