/*
 * Adapts a Kotlin one-argument function into a click listener, passing the clicked view to the
 * function on each click.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickCallbackListener implements View.OnClickListener {
    public final Function1 action;

    public ClickCallbackListener(Function1 unaryFunction) {
        this.action = unaryFunction;
    }

    @Override
    public final void onClick(View view) {
        Function1 unaryFunction = this.action;
        unaryFunction.invoke(view);
    }
}
