/*
 * Implements the activity lifecycle callbacks to keep every activity in a stack from creation to
 * destruction, and a count of activities that have been started and not yet stopped. The paused,
 * resumed and save-state callbacks only null-check their arguments.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Each start adds one and each stop takes one away, so after two starts and one stop it is 1.
     * It is 0 when no activity sits between start and stop, and getCount returns it.
     */
    public int startedCount;
    public final Stack<Activity> activityStack = new Stack<>();

    public int getCount() {
        return startedCount;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Adds to the top in creation order, so the last element is the most recently created
        // activity that is still alive.
        this.activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Removes the activity by equality wherever it sits, not only from the top. An activity
        // that was never added leaves the stack unchanged.
        this.activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.startedCount--;
    }
}
