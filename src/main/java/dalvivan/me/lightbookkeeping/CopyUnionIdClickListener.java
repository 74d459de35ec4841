/*
 * Adapts a Kotlin Function0 to Android's View.OnClickListener, so Kotlin lambdas can serve as
 * click handlers.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Runs the held action on each click.
 */
public final class CopyUnionIdClickListener implements View.OnClickListener {
    public final Function0<?> action;

    public CopyUnionIdClickListener(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The function's return value is dropped, and nothing stops repeated taps from running it
        // again.
        action.invoke();
    }
}
