/*
 * Accessibility action that moves a bottom sheet to one fixed state each time it is performed.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetAccessibilityCommand implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    /**
     * The state passed to setState on every perform. The view and arguments given to perform are
     * ignored.
     */
    public final int state;

    public BottomSheetAccessibilityCommand(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        this.behavior.setState(this.state);
        // Returns true on every call, reporting the action as handled whatever state was
        // requested.
        return true;
    }
}
