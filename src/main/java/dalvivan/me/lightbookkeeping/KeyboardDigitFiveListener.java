/*
 * Click handler for the keyboard's 5 key. It passes the clicked view and a Function0 action to
 * RecordKeyboard.performHapticThen. When invoked, the action appends "5" to the keyboard's
 * equation builder through handleKeyInput.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class KeyboardDigitFiveListener implements View.OnClickListener {
    public final RecordKeyboard keyboard;

    public KeyboardDigitFiveListener(RecordKeyboard recordKeyboard) {
        this.keyboard = recordKeyboard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        RecordKeyboard recordKeyboard = this.keyboard;
        // The view is null-checked before it is forwarded to the keyboard helper.
        Intrinsics.checkNotNullExpressionValue(view, "it");

        // Appends the digit "5" to the keyboard's current input
        final class FiveKeyAction extends Lambda implements Function0 {
            public FiveKeyAction() {
                super(0);
            }

            public final void handleFive() {
                // The keyboard is read from the outer listener each time the action runs, not
                // captured when the action is created.
                RecordKeyboard keyboard = KeyboardDigitFiveListener.this.keyboard;
                RecordKeyboard.handleKeyInput(keyboard, keyboard.equationBuilder, "5");
            }

            @Override
            public Object invoke() {
                handleFive();
                return Unit.INSTANCE;
            }
        }

        RecordKeyboard.performHapticThen(recordKeyboard, view, new FiveKeyAction());
    }
}
