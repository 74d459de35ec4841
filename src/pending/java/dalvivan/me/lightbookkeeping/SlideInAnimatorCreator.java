/*
 * Creates a single animator that slides a view in from the left. It moves translationX from minus
 * the root view's width to zero over 400 ms, slowing down as it ends.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class SlideInAnimatorCreator implements ViewAnimatorFactory {
    @Override
    public Animator[] createAnimators(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View rootView = view.getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "view.rootView");
        // The negated root width puts the view one full root width to the left. For example, a
        // 1080-pixel root starts the view at -1080 and ends it at 0.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, "translationX", new float[]{-(float) rootView.getWidth(), 0.0f});
        Intrinsics.checkNotNullExpressionValue(slideIn, "animator");
        slideIn.setDuration(400);
        slideIn.setInterpolator(new DecelerateInterpolator(1.8f));
        return new Animator[]{slideIn};
    }
}
