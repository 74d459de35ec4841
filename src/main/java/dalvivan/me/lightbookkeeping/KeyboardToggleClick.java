/*
 * Handles a click by handing the clicked view and a callback to RecordKeyboard.performHapticThen;
 * when that callback runs, it passes true to the keyboard's onBooleanChanged function.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class KeyboardToggleClick implements View.OnClickListener {
    public final RecordKeyboard keyboard;

    public KeyboardToggleClick(RecordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    private final class KeyboardCallback extends Lambda implements Function0 {
        KeyboardCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.invokeCallback();
            return Unit.INSTANCE;
        }

        public final void invokeCallback() {
            keyboard.onBooleanChanged.invoke(Boolean.TRUE);
        }
    }

    @Override
    public final void onClick(View view) {
        RecordKeyboard keyboard = this.keyboard;
        RecordKeyboard.performHapticThen(keyboard, view, new KeyboardCallback());
    }
}
