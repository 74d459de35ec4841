package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Forwards a click to the action together with the clicked view. The action's result is ignored.
 */
public final class RightIconClickListener implements View.OnClickListener {
    public final UnaryFunction action;

    public RightIconClickListener(UnaryFunction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        UnaryFunction callback = this.action;
        NullChecks.checkExpression(it, "it");
        callback.invoke(it);
    }
}
