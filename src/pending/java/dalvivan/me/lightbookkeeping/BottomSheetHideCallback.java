/*
 * Material bottom-sheet callback that runs onHiddenCallback when the sheet reaches state 5
 * (STATE_HIDDEN). While the sheet is not hidden, it reports an int scaled from the slide offset to
 * slideCallback.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetHideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior behavior;
    public final UnaryFunction slideCallback;
    public final DDDODoD onHiddenCallback;

    public BottomSheetHideCallback(BottomSheetBehavior<?> bottomSheetBehavior, UnaryFunction unaryFunction, DDDODoD onHidden) {
        this.behavior = bottomSheetBehavior;
        this.slideCallback = unaryFunction;
        this.onHiddenCallback = onHidden;
    }

    @Override
    public void onStateChanged(View view, int state) {
        oDO0ODDD.O00D(view, "view");
        if (state == 5) {
            this.onHiddenCallback.invoke();
        }
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        oDO0ODDD.O00D(view, "view");
        if (this.behavior.D00 == 5) { // the sheet is already hidden
            return;
        }
        // A NaN offset becomes 0, which takes the else branch and reports OO0Do0O0() unchanged.
        float offset = Float.isNaN(slideOffset) ? 0f : slideOffset;
        // Both branches equal base × (1 + offset) with base = OO0Do0O0(): base 200 with offset 0.5
        // gives 300, and offset -0.5 gives 100; the int cast truncates.
        if (offset > 0) {
            // up
            this.slideCallback.invoke((int) (this.behavior.OO0Do0O0() + Math.abs(offset) * this.behavior.OO0Do0O0()));
        } else {
            // down
            this.slideCallback.invoke((int) (this.behavior.OO0Do0O0() - Math.abs(offset) * this.behavior.OO0Do0O0()));
        }
    }
}
