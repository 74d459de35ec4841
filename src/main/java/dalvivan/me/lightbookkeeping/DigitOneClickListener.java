/*
 * Turns a click into typing the digit 1 on a RecordKeyboard. onClick passes the clicked view and a
 * zero-argument DigitOneAction to RecordKeyboard.performHapticThen. When that action is invoked,
 * it hands the keyboard, its equationBuilder and the string "1" to RecordKeyboard.handleKeyInput.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class DigitOneClickListener implements View.OnClickListener {
    /**
     * 向键盘输入数字1的操作
     */
    final class DigitOneAction extends Lambda implements Function0 {

        public DigitOneAction() {
            // Arity 0 matches Function0; invoke returns Unit.INSTANCE because Kotlin callers
            // expect a Unit result.
            super(0);
        }

        @Override
        public Object invoke() {
            invokeDigit();
            return Unit.INSTANCE;
        }

        public final void invokeDigit() {
            RecordKeyboard recordKeyboard = keyboard;
            RecordKeyboard.handleKeyInput(recordKeyboard, recordKeyboard.equationBuilder, "1");
        }
    }

    public final RecordKeyboard keyboard;

    public DigitOneClickListener(RecordKeyboard recordKeyboard) {
        keyboard = recordKeyboard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecordKeyboard recordKeyboard = keyboard;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        RecordKeyboard.performHapticThen(recordKeyboard, view, new DigitOneAction());
    }
}
