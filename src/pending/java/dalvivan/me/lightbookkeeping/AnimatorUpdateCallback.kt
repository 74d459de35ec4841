/*
 * Forwards each animation frame's value to listener; the animator must produce Int values, or the
 * cast throws.
 */
package dalvivan.me.lightbookkeeping

import android.animation.ValueAnimator

class AnimatorUpdateCallback(milliseconds: Long,
                             private val listener: (Int) -> Unit,
                             private val target: AnimationTarget) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        listener(animation!!.animatedValue as Int)
    }

}
