package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.widget.ConstraintHelper;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

/**
 * The record keyboard's default key order (keyboard layout 0), calculator style: 7 8 9 +, 4 5 6 -,
 * 1 2 3 and the continue key, then dot, 0, backspace and OK. KeyboardReferenceSetter sets the
 * other order (layout 1).
 */
public final class KeyboardLayoutSetter {
    public final RecordKeyboard keyboard;

    public KeyboardLayoutSetter(RecordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public final void invokeAction() {
        ConstraintHelper flow = keyboard.keyboardFlow;
        // Nothing happens until keyboardFlow has been set.
        if (flow != null) {
            flow.setReferencedIds(new int[]{ViewIdResources.tvNumberSeven, ViewIdResources.tvNumberEight,
                    ViewIdResources.tvNumberNine, ViewIdResources.tvOperatorPlus, ViewIdResources.tvNumberFour,
                    ViewIdResources.tvNumberFive, ViewIdResources.tvNumberSix, ViewIdResources.tvOperatorMinus,
                    ViewIdResources.tvNumberOne, ViewIdResources.tvNumberTwo, ViewIdResources.tvNumberThree,
                    ViewIdResources.tvOperatorOk1, ViewIdResources.tvNumberDot, ViewIdResources.tvNumberZero,
                    ViewIdResources.flOperatorFallback, ViewIdResources.tvOperatorOk2});
        }
    }
}
