/*
 * Click listener for a RecordKeyboard key that gives performHapticThen a callback, and that
 * callback feeds "." into the keyboard's equationBuilder through handleKeyInput.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class DotKeyClickListener implements View.OnClickListener {
    public DotKeyClickListener(RecordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The dot is inserted only if and when performHapticThen invokes this callback; it returns
        // Unit because Function0 must return a value.
        RecordKeyboard.performHapticThen(this.keyboard, it, new Function0() {
            public Object invoke() {
                this.insertDot();
                return Unit.INSTANCE;
            }

            public final void insertDot() {
                RecordKeyboard target = DotKeyClickListener.this.keyboard;
                RecordKeyboard.handleKeyInput(target, target.equationBuilder, ".");
            }
        });
    }

    public final RecordKeyboard keyboard;
}
