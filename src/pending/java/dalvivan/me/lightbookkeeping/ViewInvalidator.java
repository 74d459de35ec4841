/*
 * Animator update listener that calls invalidate on the stored dependent view on every animation
 * update, requesting a redraw each frame. The behavior argument is not kept.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class ViewInvalidator implements ValueAnimator.AnimatorUpdateListener {
  public final View view;

  public ViewInvalidator(FabTransformationBehavior behavior, View dependentView) {
    this.view = dependentView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.invalidate();
  }
}
