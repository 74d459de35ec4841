/*
 * Implements the start, end and cancel callbacks of ViewPropertyAnimatorListener as no-ops, so a
 * subclass overrides only the events it needs and ignores the rest.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Empty adapter implementing {@code ViewPropertyAnimatorListener}.
 */
public class EmptyAnimatorListener implements ViewPropertyAnimatorListener {
    @Override public void onAnimationStart(View view) {
        // no implementation
    }
    
    @Override
    public void onAnimationEnd(View view) {
    
    }
    
    @Override public void onAnimationCancel(View view) {
        // no implementation
    }
}
