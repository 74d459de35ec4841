/*
 * Makes the record keyboard's zero key check the clicked view is non-null, then pass it to
 * performHapticThen with a callback that feeds "0" into handleKeyInput along with the keyboard's
 * equationBuilder.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class ZeroKeyClickListener implements View.OnClickListener {
    public final RecordKeyboard keyboard;

    public ZeroKeyClickListener(RecordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final void onClick(View it) {
        RecordKeyboard keyboard = this.keyboard;
        NullChecks.checkExpression(it, "it");
        RecordKeyboard.performHapticThen(keyboard, it, () -> { RecordKeyboard.handleKeyInput(keyboard, keyboard.equationBuilder, "0"); return Unit.INSTANCE; });
    }


}
