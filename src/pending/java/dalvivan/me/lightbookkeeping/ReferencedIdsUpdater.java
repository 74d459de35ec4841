/*
 * Kotlin no-argument function that assigns the keyboard's key views to its constraint helper;
 * invoke runs the update and returns Unit, and nothing happens while the helper is null.
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.widget.ConstraintHelper;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class ReferencedIdsUpdater extends LambdaBase implements Function0 {
    public final RecordKeyboard keyboard;

    public ReferencedIdsUpdater(RecordKeyboard recordKeyboard) {
        super(0);
        this.keyboard = recordKeyboard;
    }

    @Override
    public Object invoke() {
        updateIds();
        return Unit.INSTANCE;
    }

    public final void updateIds() {
        ConstraintHelper helper = this.keyboard.keysHelper;
        if (helper != null) {
            // Sixteen ids in groups of four following keypad rows: 7 8 9 plus, 4 5 6 minus, 1 2 3
            // first ok, then dot, zero, fallback and second ok.
            helper.setReferencedIds(new int[]{ViewIds.tvNumberSeven, ViewIds.tvNumberEight, ViewIds.tvNumberNine,
                    ViewIds.tvOperatorPlus, ViewIds.tvNumberFour, ViewIds.tvNumberFive, ViewIds.tvNumberSix,
                    ViewIds.tvOperatorMinus, ViewIds.tvNumberOne, ViewIds.tvNumberTwo, ViewIds.tvNumberThree,
                    ViewIds.tvOperatorOk1, ViewIds.tvNumberDot, ViewIds.tvNumberZero,
                    ViewIds.flOperatorFallback, ViewIds.tvOperatorOk2});
        }
    }
}
