/*
 * Forwards each interpolated time fraction, from 0 to 1 over the animation's duration, to the
 * SwipeRefreshLayout as its animation progress; it sets nothing on the Transformation.
 */
package dalvivan.me.lightbookkeeping;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeProgressAnimation extends Animation
{
   public final SwipeRefreshLayout refreshLayout;

   public SwipeProgressAnimation(SwipeRefreshLayout swipeRefreshLayout) {
      this.refreshLayout = swipeRefreshLayout;
   }

   @Override
   public void applyTransformation(float f, Transformation t) {
      this.refreshLayout.setAnimationProgress(f);
   }
}
