/*
 * Adapts a one-argument Kotlin function into a click listener that passes the clicked view to that
 * function.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ViewClickAdapter implements View.OnClickListener {
    public final Function1 action;

    public ViewClickAdapter(Function1 unaryFunction) {
        this.action = unaryFunction;
    }

    @Override
    public final void onClick(View view) {
        Function1 unaryFunction = this.action;
        // The view is null-checked before the function receives it.
        NullChecks.checkExpressionNotNull(view, "it");
        unaryFunction.invoke(view);
    }
}
