/*
 * Adds the digit "8" to RecordKeyboard's equation when its key is tapped. onClick wraps the append
 * in an AppendDigitAction and passes it, with the tapped view, to
 * RecordKeyboard.performHapticThen, which is left to run it.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class Digit8ClickListener implements View.OnClickListener {
    public final RecordKeyboard keyboard;
    
    public Digit8ClickListener(RecordKeyboard keyboard) {
        super();
        this.keyboard = keyboard;
    }
    
    @Override
    public final void onClick(View it) {
        RecordKeyboard keyboard = this.keyboard;
        final class AppendDigitAction extends Lambda implements Function0 {
            
            AppendDigitAction() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }
            
            public final void perform() {
                RecordKeyboard keyboard = Digit8ClickListener.this.keyboard;
                // The edit goes through handleKeyInput with the shared equationBuilder, so how "8"
                // combines with the current text is decided there, not in this listener.
                RecordKeyboard.handleKeyInput(keyboard, keyboard.equationBuilder, "8");
            }
        }
        RecordKeyboard.performHapticThen(keyboard, it, new AppendDigitAction());
    }
}
