/*
 * Adapts a Kotlin one-argument function to a click listener: each click passes the clicked view to
 * action, and action's result is ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RightIconClickListener implements View.OnClickListener {
    public final Function1 action;

    public RightIconClickListener(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        Function1 callback = this.action;
        NullChecks.checkExpression(it, "it");
        callback.invoke(it);
    }
}
