package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

/**
 * Sets transition visibility through {@link View#setTransitionVisibility(int)}; on API 28 the superclass handles it.
 */
public class TransitionVisibility extends TransitionViewUtils {
    /**
     * Static, so one NoSuchMethodError turns off the direct call for every instance in the
     * process.
     */
    public static boolean transitionVisibilitySupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setTransitionVisibility(View view, int visibility) {
        // API 28 always goes to the superclass, even after the flag is cleared.
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, visibility);
        } else if (transitionVisibilitySupported) {
            try {
                view.setTransitionVisibility(visibility);
            } catch(NoSuchMethodError error) {
                // the method is unavailable, so it is not called again
                transitionVisibilitySupported = false;
            }
        }
    }
}
