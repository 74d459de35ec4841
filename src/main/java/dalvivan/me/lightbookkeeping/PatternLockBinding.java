/*
 * Bundles the views of a pattern-lock screen (the root layout, a pattern indicator, the pattern
 * input view and a status text), and getRoot returns the root layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

public final class PatternLockBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final PatternIndicatorView indicatorView;

    public final PatternLockerView lockerView;

    public final TextView statusText;

    /**
     * Each argument is stored as given without checks, so a null view shows up only when a caller
     * uses that field.
     */
    public PatternLockBinding(ConstraintLayout rootLayout, PatternIndicatorView indicatorView, PatternLockerView lockerView, TextView statusText) {
        this.rootLayout = rootLayout;
        this.indicatorView = indicatorView;
        this.lockerView = lockerView;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
