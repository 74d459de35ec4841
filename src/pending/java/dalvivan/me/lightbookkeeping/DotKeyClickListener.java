package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class DotKeyClickListener implements View.OnClickListener {
    public DotKeyClickListener(RecordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public final void onClick(View it) {
        oDO0ODDD.OD(it, "it");
        // Haptic feedback runs first. Then a dot goes through the shared key handler into the
        // equation builder.
        RecordKeyboard.performHapticThen(this.keyboard, it, new DDDODoD() {
            public Object invoke() {
                this.insertDot();
                return O00DO0oOO.OOO;
            }

            public final void insertDot() {
                RecordKeyboard target = DotKeyClickListener.this.keyboard;
                RecordKeyboard.handleKeyInput(target, target.equationBuilder, ".");
            }
        });
    }

    public final RecordKeyboard keyboard;
}
