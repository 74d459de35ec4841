/*
 * Kotlin no-argument lambda that hands the record keyboard's keyboardFlow helper a fixed list of
 * sixteen key view ids, and does nothing when that helper is null.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import androidx.constraintlayout.widget.ConstraintHelper;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class KeyboardReferenceSetter extends Lambda implements Function0 {
    public final RecordKeyboard this$0;

    public KeyboardReferenceSetter(RecordKeyboard recordKeyboard) {
        super(0);
        this.this$0 = recordKeyboard;
    }

    @Override
    public Object invoke() {
        // Returning Unit satisfies Function0; the real work is in invoke_2.
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        ConstraintHelper constraintHelper = this.this$0.keyboardFlow;
        if (constraintHelper != null) {
            // The ids come in four groups of four: digits 1 to 3 and plus, 4 to 6 and minus, 7 to
            // 9 and the first ok, then dot, zero, the fallback frame and the second ok. Reordering
            // the array changes the order in which the helper references the views.
            constraintHelper.setReferencedIds(new int[]{ViewIdResources.tvNumberOne, ViewIdResources.tvNumberTwo, ViewIdResources.tvNumberThree, ViewIdResources.tvOperatorPlus, ViewIdResources.tvNumberFour, ViewIdResources.tvNumberFive, ViewIdResources.tvNumberSix, ViewIdResources.tvOperatorMinus, ViewIdResources.tvNumberSeven, ViewIdResources.tvNumberEight, ViewIdResources.tvNumberNine, ViewIdResources.tvOperatorOk1, ViewIdResources.tvNumberDot, ViewIdResources.tvNumberZero, ViewIdResources.flOperatorFallback, ViewIdResources.tvOperatorOk2});
        }
    }
}
