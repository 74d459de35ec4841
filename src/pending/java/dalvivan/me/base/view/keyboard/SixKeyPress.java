/*
 * Handles a press of the six key: invoking the object appends the character "6" to the keyboard's
 * current equation through StandKeyboard.appendInput, then returns a fixed constant.
 */
package dalvivan.me.base.view.keyboard;

import dalvivan.me.lightbookkeeping.MWWvNvvvV;
import dalvivan.me.lightbookkeeping.l11iljlj1;
import dalvivan.me.lightbookkeeping.vvNWMwwN;

public final class SixKeyPress extends MWWvNvvvV implements vvNWMwwN {
    final StandKeyboard keyboard;

    @Override
    public Object invoke() {
        // The append happens here, before the constant is returned.
        invoke_2();
        return l11iljlj1.DDOOo0DOOD0D00DOOO;
    }

    public final void invoke_2() {
        StandKeyboard keyboard = this.keyboard;
        // The same keyboard is passed both as the target and as the owner of currentEquation.
        StandKeyboard.appendInput(keyboard, keyboard.currentEquation, "6");
    }
    public SixKeyPress(StandKeyboard keyboard) {
        super(0);
        this.keyboard = keyboard;
    }
}
