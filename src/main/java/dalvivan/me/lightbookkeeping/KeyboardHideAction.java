/*
 * A no-argument function object for RecordKeyboard. When invoked, it passes the keyboard's
 * continuesButton and a NotifyFalseAction to RecordKeyboard.performHapticThen. That action sends
 * Boolean.FALSE to onBooleanChanged. invoke only calls hide and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.widget.TextView;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class KeyboardHideAction extends Lambda implements Function0 {
    public final RecordKeyboard keyboard;
    
    public KeyboardHideAction(RecordKeyboard keyboard) {
        super(0);
        this.keyboard = keyboard;
    }
    
    public final void hide() {
        RecordKeyboard keyboard = this.keyboard;
        TextView it = keyboard.continuesButton;
        // Without a continuesButton there is no view to give performHapticThen. In that case
        // nothing runs, and onBooleanChanged is not called at all.
        if (it == null) {
            return;
        }
        final class NotifyFalseAction extends Lambda implements Function0 {
            
            NotifyFalseAction() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }
            
            public final void perform() {
                KeyboardHideAction.this.keyboard.onBooleanChanged.invoke(Boolean.FALSE);
            }
        }
        RecordKeyboard.performHapticThen(keyboard, it, new NotifyFalseAction());
    }
    
    @Override
    public Object invoke() {
        this.hide();
        return Unit.INSTANCE;
    }
}
