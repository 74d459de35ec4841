/*
 * Animator listener that copies each animated float value into the end icon view's alpha.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;

public class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener
{

    public AlphaUpdateListener2(EndIconHelper target)
    {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The animator must produce Float values; any other value type fails this cast.
        float alpha = ((Float)animation.getAnimatedValue()).floatValue();
        target.endIconView.setAlpha(alpha);
    }

    public final EndIconHelper target;
}
