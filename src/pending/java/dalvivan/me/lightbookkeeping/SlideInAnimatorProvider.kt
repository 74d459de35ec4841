/*
 * Supplies one animator that slides a view in from the left. translationX starts at minus the root
 * view's width and eases to 0 over 400 ms with deceleration.
 */
package dalvivan.me.lightbookkeeping

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInAnimatorProvider : AnimatorProvider {

    override fun createAnimators(view: View): Array<Animator> {
        // The root width is read when this is called. For a root 1080px wide, the view starts at
        // -1080, and if the width is still 0 the view does not move.
        return ObjectAnimator.ofFloat(view, "translationX", -view.rootView.width.toFloat(), 0f)
            .apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.8F)
            }
            .let { arrayOf<Animator>(it) }
    }
}
