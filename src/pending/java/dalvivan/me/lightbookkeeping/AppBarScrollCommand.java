/*
 * Accessibility command that, when performed, passes the stored coordinator, app bar, target view
 * and scroll delta to the behavior's O0D with a new two-element int array. It always reports
 * success.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarScrollCommand implements AccessibilityViewCommand {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout parent;
    public final AppBarLayout appBar;
    public final View view;
    public final int scrollDelta;

    public AppBarScrollCommand(AppBarLayout.BaseBehavior behavior, CoordinatorLayout parent, AppBarLayout appBar, View view, int scrollDelta) {
        this.behavior = behavior;
        this.parent = parent;
        this.appBar = appBar;
        this.view = view;
        this.scrollDelta = scrollDelta;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The view given to perform is ignored, and the view stored at construction is used
        // instead.
        behavior.O0D(parent, appBar, this.view, scrollDelta, new int[2]);
        return true;
    }
}
