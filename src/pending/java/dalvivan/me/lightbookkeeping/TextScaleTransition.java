/*
 * AndroidX transition that animates a TextView's scale between two scenes. It stores scaleX under
 * one key when capturing both the start and the end values. createAnimator then reads those two
 * numbers back and builds a ValueAnimator that applies each interpolated value to both scaleX and
 * scaleY. As a result, scaleY is driven only by the captured scaleX.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;

public class TextScaleTransition extends Transition {
    /**
     * Key for the captured scale in TransitionValues.values; the start and end captures and
     * createAnimator must all use this same key.
     */
    private static final String PROPNAME_SCALE = "android:textscale:scale";

    public final void captureTextScale(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Views that are not TextViews record nothing, and createAnimator returns null for them.
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textview = (TextView) view;
        transitionValues.values.put(PROPNAME_SCALE, textview.getScaleX());
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {

        captureTextScale(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {

        captureTextScale(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        View view = startValues.view;
        if (!(view instanceof TextView) || !(endValues.view instanceof TextView)) {
            return null;
        }
        // The end-scene view is the one animated, because it is the view shown once the transition
        // runs.
        final TextView textView = (TextView) endValues.view;
        Map<String, Object> startVals = startValues.values;
        Map<String, Object> endVals = endValues.values;
        // A missing value counts as scale 1.0; for example, with no start value and an end of 1.5,
        // the animation runs from 1.0 to 1.5.
        float startSize = (startVals.get(PROPNAME_SCALE) != null) ? (Float) startVals.get(PROPNAME_SCALE) : 1.0f;
        float endSize = (endVals.get(PROPNAME_SCALE) != null) ? (Float) endVals.get(PROPNAME_SCALE) : 1.0f;
        // Equal scales leave nothing to animate, and returning null tells the framework to skip
        // this view.
        if (startSize == endSize) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startSize, endSize);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is the interpolated float between startSize and endSize, and
                // it is applied to both axes so the text scales uniformly.
                float updateScale = (float) animation.getAnimatedValue();
                textView.setScaleX(updateScale);
                textView.setScaleY(updateScale);
            }
        });
        return animator;
    }

}
