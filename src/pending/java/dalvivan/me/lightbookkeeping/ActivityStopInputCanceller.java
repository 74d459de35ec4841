/*
 * Cancels any input events still queued on an activity's window when that activity stops, by
 * observing its lifecycle. Events other than ON_STOP are ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityStopInputCanceller implements LifecycleEventObserver {
    public final ComponentActivity activity;

    public ActivityStopInputCanceller(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int flag = ComponentActivity.oO0OoDDDo;
        Intrinsics.checkNotNullParameter(lifecycleOwner, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_STOP) {
            Window window = activity.getWindow();
            if (window != null) {
                // peekDecorView returns null rather than creating the decor view, so a window
                // whose view hierarchy was never built is skipped instead of being inflated just
                // to cancel input.
                View peekDecorView = window.peekDecorView();
                if (peekDecorView != null) {
                    peekDecorView.cancelPendingInputEvents();
                }
            }
        }
    }
}
