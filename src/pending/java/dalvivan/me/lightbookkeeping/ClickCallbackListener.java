package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Adapts a one-argument function to a click listener, passing it the clicked view.
 */
public final class ClickCallbackListener implements View.OnClickListener {
    public final UnaryFunction action;

    public ClickCallbackListener(UnaryFunction unaryFunction) {
        this.action = unaryFunction;
    }

    @Override
    public final void onClick(View view) {
        UnaryFunction unaryFunction = this.action;
        unaryFunction.invoke(view);
    }
}
