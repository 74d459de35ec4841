/*
 * Handles a tap on the backspace key of RecordKeyboard. onClick wraps the edit in a
 * DeleteLastAction and hands it, with the tapped view, to RecordKeyboard.performHapticThen. When
 * run, the action edits the keyboard's shared equationBuilder in place and then passes the full
 * resulting text to onEquationChanged.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class BackspaceClickListener implements View.OnClickListener {
    public final RecordKeyboard keyboard;
    
    public BackspaceClickListener(RecordKeyboard keyboard) {
        super();
        this.keyboard = keyboard;
    }
    
    @Override
    public final void onClick(View it) {
        RecordKeyboard keyboard = this.keyboard;
        final class DeleteLastAction extends Lambda implements Function0 {
            
            DeleteLastAction() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }
            
            public final void perform() {
                // The keyboard is read from the outer listener when the action runs, not when it
                // was created.
                RecordKeyboard keyboard = BackspaceClickListener.this.keyboard;
                StringBuilder builder = keyboard.equationBuilder;
                // A single remaining character is replaced by "0" instead of being removed
                if (builder.length() == 1) {
                    keyboard.clearAndSet(builder, "0");
                }
                else {
                    builder.deleteCharAt(builder.length() - 1);
                }
                // The listener runs after both branches and always gets the whole builder text,
                // not the removed character.
                keyboard.onEquationChanged.invoke(keyboard.equationBuilder.toString());
            }
        }
        RecordKeyboard.performHapticThen(keyboard, it, new DeleteLastAction());
    }
}
