package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Uses {@link View#setTransitionAlpha(float)}/{@link View#getTransitionAlpha()} and falls back to
 * {@link View#setAlpha(float)}/{@link View#getAlpha()} once those methods turn out to be missing.
 */
public class AlphaHelper extends AlphaHelperBase {
    // Cleared when the transition alpha methods are not available
    public static boolean useTransitionAlpha = true;

    @SuppressLint("NewApi")
    @Override
    public float getAlpha(View myView) {
        // The flag is static, so one NoSuchMethodError switches every instance to plain alpha, and
        // nothing here sets it back to true.
        if (useTransitionAlpha) {
            try {
                return myView.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        return myView.getAlpha();
    }

    @SuppressLint("NewApi")
    @Override
    public void setAlpha(View myView, float alpha) {
        if (useTransitionAlpha) {
            try {
                myView.setTransitionAlpha(alpha);
                // Returning here keeps plain alpha from being set as well when transition alpha
                // succeeded.
                return;
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        myView.setAlpha(alpha);
    }

    @Override
    public void resetTransition(View myView) {
    }

    @Override
    public void saveTransition(View myView) {
    }
}
