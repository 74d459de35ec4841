/*
 * Chainable wrapper over a view's ViewPropertyAnimator that holds the view only through a weak
 * reference. Each method first resolves the reference; if the view has been collected, it does
 * nothing and returns this, so a chain on a dead view is harmless. Settings go onto the animator
 * from View.animate(), which is the same object for a given view, so duration, interpolator,
 * listeners and targets accumulate until start2 or the next frame starts them.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

public final class WeakViewPropertyAnimator {
    /**
     * The only link to the target view; it does not keep the view alive.
     */
    public WeakReference<View> viewRef;

    public WeakViewPropertyAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public WeakViewPropertyAnimator setListener2(final ViewPropertyAnimatorListener listener) {
        final View view = viewRef.get();
        if (view != null) {
            applyListener(view, listener);
        }
        return this;
    }

    /**
     * Stops the view's running property animation; this is a no-op once the view is gone.
     */
    public void cancel2() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * Starts the queued animation at once instead of waiting for the next frame.
     */
    public void start2() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().start();
        }
    }

    public WeakViewPropertyAnimator translationY2(float y) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(y);
        }
        return this;
    }

    public int tag = -1;

    /**
     * Adapts the androidx listener to a framework AnimatorListener, passing the view rather than
     * the Animator. Repeat events are not forwarded, and a null listener clears any earlier one.
     */
    public final void applyListener(final View view, final ViewPropertyAnimatorListener listener) {
        if (listener == null) {
            view.animate().setListener(null);
        } else {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }
            });
        }
    }

    public WeakViewPropertyAnimator setInterpolator2(Interpolator value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(value);
        }
        return this;
    }

    public WeakViewPropertyAnimator alpha2(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    /**
     * Same adaptation for per-frame updates: each update calls the listener with the view, and
     * null clears the update listener.
     */
    public WeakViewPropertyAnimator setUpdateListener2(final ViewPropertyAnimatorUpdateListener horizontalListener) {
        View view = viewRef.get();
        if (view != null) {
            ValueAnimator.AnimatorUpdateListener listener = horizontalListener != null
                    ? new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    horizontalListener.onAnimationUpdate(view);
                }
            } : null;
            view.animate().setUpdateListener(listener);
        }
        return this;
    }

    /**
     * Duration is in milliseconds; ViewPropertyAnimator throws IllegalArgumentException for a
     * negative value.
     */
    public WeakViewPropertyAnimator setDuration2(long value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(value);
        }
        return this;
    }

    public WeakViewPropertyAnimator rotation2(float rotation) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().rotation(rotation);
        }
        return this;
    }
}
