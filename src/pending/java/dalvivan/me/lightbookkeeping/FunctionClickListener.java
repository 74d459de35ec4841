/*
 * Adapts a Callback0 to a click listener: every click calls invoke, whichever view was clicked.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class FunctionClickListener implements View.OnClickListener {

    public final Callback0 callback;

    @Override
    public final void onClick(View view) {
        callback.invoke();
    }

    public FunctionClickListener(Callback0 callback) {
        super();
        this.callback = callback;
    }
}
