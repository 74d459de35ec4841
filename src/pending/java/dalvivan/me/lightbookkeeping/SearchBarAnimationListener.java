/*
 * Animates a search view's content container toward fixed bounds. On each animator frame it takes
 * the animated fraction and passes it, with the start and end corner radii, to MathUtils.lerp. It
 * then hands targetBounds and the resulting radius to the container held in the search view's
 * ooOD0Oo0O field.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class SearchBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final com.google.android.material.search.D0O0ooOoDo0oO00DOD searchView;
  public final float startCornerRadius;
  public final float endCornerRadius;
  public final Rect targetBounds;
  
  public SearchBarAnimationListener(com.google.android.material.search.D0O0ooOoDo0oO00DOD searchView,
    float startCornerRadius, float endCornerRadius, Rect targetBounds) {
    this.searchView = searchView;
    this.startCornerRadius = startCornerRadius;
    this.endCornerRadius = endCornerRadius;
    this.targetBounds = targetBounds;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    final com.google.android.material.search.D0O0ooOoDo0oO00DOD searchView = this.searchView;
    // getClass() throws NullPointerException here if the search view is null, before any other
    // work is done.
    searchView.getClass();
    float fraction = animation.getAnimatedFraction();
    float newCornerRadius = MathUtils.lerp(startCornerRadius, endCornerRadius, fraction);
    final ClippableRoundedCornerLayout contentContainer = searchView.ooOD0Oo0O;
    contentContainer.getClass();
    Rect targetBounds = this.targetBounds;
    // The bounds are the same on every frame; only the corner radius changes as the animation
    // runs.
    contentContainer.DDOOo0DOOD0D00DOOO(
      targetBounds.left, targetBounds.top, targetBounds.right, targetBounds.bottom, newCornerRadius);
  }
}
