/*
 * Attach-state listener that reacts only to detachment: on the first detach it unregisters itself
 * from the stored view, then runs the action with the detached view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class OneShotDetachListener implements View.OnAttachStateChangeListener {

    public final View view;

    public final ViewAction action;

    public OneShotDetachListener(View view, ViewAction action) {
        super();
        this.view = view;
        this.action = action;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        Checks.checkParameterNotNull(v, "v");
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Checks.checkParameterNotNull(v, "v");
        // Removing the listener before invoke means a later detach of the same view does not run
        // the action again.
        this.view.removeOnAttachStateChangeListener(this);
        this.action.invoke(v);
    }

}
