/*
 * Produces two animators that grow a view's scaleX and scaleY from a start scale up to 1 over 300
 * ms with deceleration.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ScaleAnimatorCreator implements ViewAnimatorFactory {

    public final float startScale;

    public ScaleAnimatorCreator(float scale, int $mask) {
        // Bit 1 of $mask selects the default 0.5 and ignores scale: mask 1 or 3 gives 0.5, mask 0
        // with scale 0.8 gives 0.8.
        this.startScale = ($mask & 1) != 0 ? 0.5F : scale;

    }

    @Override
    public Animator[] createAnimators(View view) {
        Checks.checkParameter(view, "view");
        // Both animators begin at startScale, so 0.5 starts the view at half size.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{this.startScale, 1.0F});
        Checks.checkExpression(scaleXAnimator, "scaleX");
        scaleXAnimator.setDuration(300L);
        scaleXAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{this.startScale, 1.0F});
        Checks.checkExpression(scaleYAnimator, "scaleY");
        scaleYAnimator.setDuration(300L);
        scaleYAnimator.setInterpolator(new DecelerateInterpolator());
        return new Animator[]{scaleXAnimator, scaleYAnimator};
    }

}
