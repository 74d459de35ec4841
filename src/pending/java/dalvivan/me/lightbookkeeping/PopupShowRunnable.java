/*
 * Shows the delegate's popup along the top of its view, then makes that view visible either at
 * once or through a fade-in. The fade path stores its animator in ODDOD0oDDD and attaches a
 * listener that reveals the view on start and clears the animator on end.
 */
package dalvivan.me.lightbookkeeping;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.core.view.ViewCompat;

/**
 * Shows the popup and fades its view in when the delegate allows animation.
 */
public class PopupShowRunnable implements Runnable {
    public final AppCompatDelegateImpl delegate;

    public PopupShowRunnable(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        AppCompatDelegateImpl delegate = this.delegate;
        delegate.o0o0Ooo.showAtLocation(
                delegate.o00o,
                Gravity.TOP | Gravity.FILL_HORIZONTAL,
                0,
                0);
        delegate.OO0Do0O0();
        if (delegate.oO()) {
            // Starting from alpha 0 lets the animator fade the view from transparent to opaque.
            delegate.o00o.setAlpha(0f);

            delegate.ODDOD0oDDD =
                    ViewCompat.animate(delegate.o00o);
            delegate.ODDOD0oDDD.alpha2(1f);
            WeakViewPropertyAnimator currentAnimator = this.delegate.ODDOD0oDDD;
            EmptyAnimatorListener listener = new EmptyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    delegate.o00o.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(View view) {
                    delegate.o00o.setAlpha(1f);
                    delegate.ODDOD0oDDD.setListener2(null);
                    // Releases the finished animator from the delegate.
                    delegate.ODDOD0oDDD = null;
                }
            };
            // The animator holds its view weakly; if that view is already gone, no listener is
            // attached.
            View view = currentAnimator.viewRef.get();
            if (view != null) {
                currentAnimator.applyListener(view, listener);
            }
        } else {
            delegate.o00o.setAlpha(1f);
            delegate.o00o.setVisibility(View.VISIBLE);
        }
    }
}
