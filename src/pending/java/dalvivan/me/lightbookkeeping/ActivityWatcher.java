/*
 * Fans Android activity lifecycle events out to a list of ActivityListener objects held by a
 * process-wide singleton. Called with the Application itself, register first seeds
 * ColdStartTracker timing and memory figures and adds its reporter. It then adds AppState's
 * SyncActivityListener and finally installs one ActivityLifecycleCallbacks on the Application. The
 * callbacks forward started, resumed, paused and stopped events to each listener in the order it
 * was added, while created, saved-state and destroyed events are ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityWatcher {
    /**
     * Listeners are added under a lock on this list, and the lifecycle callbacks walk it in
     * insertion order.
     */
    public final List<ActivityListener> listeners = new ArrayList<>();
    /**
     * Non-null once register has installed the lifecycle callbacks, which makes it the
     * already-registered flag.
     */
    public Application.ActivityLifecycleCallbacks callbacks;
    public static ActivityWatcher instance = null;

    /**
     * Synchronized so that concurrent first calls create a single watcher.
     */
    public static synchronized ActivityWatcher getInstance() {
        if (instance == null) {
            instance = new ActivityWatcher();
        }
        return instance;
    }

    public final void register(Context context, Cursor cursor) {
        // Checked first, so a repeat call does not install a second set of callbacks.
        if (callbacks != null) {
            return; // Already registered
        }
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // registerActivityLifecycleCallbacks needs an Application, so any other application
        // context ends the call with nothing installed; callbacks stays null and a later call can
        // try again.
        if (!(appContext instanceof Application)) {
            return; // Application context is not an Application
        }

        // True only when the caller passes the Application object itself rather than an Activity
        // or other context, and only then are cold-start figures recorded.
        boolean loadedAtLaunch = context instanceof Application;
        if (loadedAtLaunch) {
            ColdStartTracker tracker = ColdStartTracker.getInstance();
            // A non-null reporter means the tracker was already seeded, so its figures are not
            // overwritten.
            if (tracker.reporter == null) {
                if (cursor != null) {
                    // Reads the first row, where column 0 is the start time, column 1 the
                    // allocated memory and column 2 the heap size; the cursor is closed right
                    // after.
                    cursor.moveToFirst();
                    tracker.startTime = cursor.getLong(0);
                    tracker.allocatedMemorySize = cursor.getLong(1);
                    tracker.heapSize = cursor.getLong(2);
                    cursor.close();
                } else {
                    Runtime runtime = Runtime.getRuntime();
                    ActivityManager.MemoryInfo memoryInfo = MemoryUtils.getMemoryInfo(appContext);
                    tracker.startTime = ColdStartTracker.processStart;
                    // Java heap in use; for example, 64 MB total minus 24 MB free gives 40 MB.
                    tracker.allocatedMemorySize = runtime.totalMemory() - runtime.freeMemory();
                    // Comes from device memory info, so this is system-wide RAM in use rather than
                    // this process's heap.
                    tracker.heapSize = memoryInfo.totalMem - memoryInfo.availMem;
                }
                tracker.reporter = new ColdStartReporter(tracker);
                ActivityWatcher watcher = getInstance();
                ActivityListener reporter = tracker.reporter;
                synchronized (watcher.listeners) {
                    watcher.listeners.add(reporter);
                }
            }
        }

        AppState state = AppState.getInstance();
        if (state.syncCallback == null) {
            // Both fields get one System.nanoTime reading, a monotonic value that is meaningful
            // only in differences, not as wall time.
            state.lastSyncTime = state.lastUpdateTime = System.nanoTime();
            state.syncCallback = new SyncActivityListener(state);
            ActivityWatcher watcher = getInstance();
            ActivityListener syncCallback = state.syncCallback;
            synchronized (watcher.listeners) {
                watcher.listeners.add(syncCallback);
            }
        }
        Application.ActivityLifecycleCallbacks listener = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activity.toString();
                for (ActivityListener listener : listeners) {
                    listener.onStarted(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activity.toString();
                for (ActivityListener listener : listeners) {
                    listener.onResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activity.toString();
                // onPaused takes no activity, so listeners cannot tell which activity paused.
                for (ActivityListener listener : listeners) {
                    listener.onPaused();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activity.toString();
                for (ActivityListener listener : listeners) {
                    listener.onStopped(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        // Stored before registering, so the early return at the top sees it on any later call.
        callbacks = listener;
        ((Application)appContext).registerActivityLifecycleCallbacks(listener);
    }

    public interface ActivityListener {
        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onStopped(Activity activity);

        void onPaused();
    }
}
