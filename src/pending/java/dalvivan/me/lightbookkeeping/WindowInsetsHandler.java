/*
 * Lets an AppCompatDelegateImpl adjust the top window inset. The delegate's O0DO computes a new
 * top value, the insets are rebuilt with that top and the other three sides kept, and the result
 * passes through ViewCompat.ooODOOo0DO for the view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public class WindowInsetsHandler implements OnApplyWindowInsetsListener {

    public final AppCompatDelegateImpl delegate;

    public WindowInsetsHandler(AppCompatDelegateImpl delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        int topInset = insets.getTopInset();
        int newTopInset = this.delegate.O0DO(insets, null);
        // Only rebuild the insets when the delegate changed the top value
        if (topInset != newTopInset) {
            // Example: a top of 24 with the delegate returning 0 yields insets whose top is 0,
            // while left, right and bottom are unchanged.
            insets = insets.replaceInsets(insets.getLeftInset(), newTopInset, insets.getRightInset(), insets.getBottomInset());
        }

        return ViewCompat.ooODOOo0DO(view, insets);
    }
}
