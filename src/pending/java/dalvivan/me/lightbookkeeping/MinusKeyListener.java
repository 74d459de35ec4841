/*
 * Click listener for the record keyboard's minus key. Each click passes the clicked view and a
 * deferred action to the keyboard's haptic helper. That action feeds "-" into the keyboard's
 * equation builder.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class MinusKeyListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // A new action object is made on each click, and its only work is the single minus-sign
        // input through RecordKeyboard.handleKeyInput.
        final class MinusKeyAction extends LambdaBase implements DDDODoD {
            public final void applyMinus() {
                RecordKeyboard.handleKeyInput(MinusKeyListener.this.keyboard, MinusKeyListener.this.keyboard.equationBuilder, "-");
            }

            @Override
            public Object invoke() {
                this.applyMinus();
                return O00DO0oOO.OOO;
            }

            public MinusKeyAction() {
                super(0);
            }
        }

        RecordKeyboard keyboard = this.keyboard;
        oDO0ODDD.OD(view, "it");
        // Whether and when the minus input happens is left to performHapticThen, which receives it
        // only as a callback.
        RecordKeyboard.performHapticThen(keyboard, view, new MinusKeyAction());
    }

    public final RecordKeyboard keyboard;

    public MinusKeyListener(RecordKeyboard keyboard) {
        super();
        this.keyboard = keyboard;
    }

}
