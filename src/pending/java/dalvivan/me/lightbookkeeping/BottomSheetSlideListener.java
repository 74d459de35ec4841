/*
 * Animator listener that passes each frame's value to the bottom sheet behavior's shape drawable
 * as its interpolation, so the sheet's outline follows the running animation.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetSlideListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // Unboxing assumes a float animator; any other value type throws ClassCastException.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        SheetShapeDrawable shapeDrawable = this.behavior.D0DDDDDDOo000oD;
        // Without a shape drawable the frame is skipped.
        if (shapeDrawable != null) {
            shapeDrawable.setInterpolation(floatValue);
        }
    }
}
