package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class ViewClickAdapter implements View.OnClickListener {
    public final UnaryFunction action;

    public ViewClickAdapter(UnaryFunction unaryFunction) {
        this.action = unaryFunction;
    }

    @Override
    public final void onClick(View view) {
        UnaryFunction unaryFunction = this.action;
        // The clicked view is passed to the action. A null view fails the check before the action
        // is invoked.
        NullChecks.checkExpressionNotNull(view, "it");
        unaryFunction.invoke(view);
    }
}
