/*
 * A ConstraintLayout Layer that makes its referenced views fly in from far away after each layout
 * pass. Once the superclass has laid out the layer, it takes the layer's centre and starts a
 * one-second animator that runs from 0 to 1. On every frame, each referenced view is offset by
 * 2000 pixels on each axis toward the side of that centre it lies on. The offset is scaled by one
 * minus the fraction, so the views move onto their laid-out positions. Each updatePostLayout call
 * starts a new animator.
 */
package dalvivan.me.sync.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FlyingHelper extends Layer {
    public FlyingHelper(Context context) {
        this(context, null, 0);
    }

    @Override
    public void updatePostLayout(ConstraintLayout constraintLayout) {
        super.updatePostLayout(constraintLayout);
        // Integer division happens before the float conversion, so a layer spanning left 0 to
        // right 5 gets a centre x of 2.0, not 2.5.
        final PointF pointF = new PointF((float) ((getLeft() + getRight()) / 2), (float) ((getTop() + getBottom()) / 2));
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(1000L);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float f;
                Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
                float animatedFraction = valueAnimator.getAnimatedFraction();
                // The referenced views are fetched again on every frame rather than once before
                // the animation starts.
                View[] views = FlyingHelper.this.getViews(constraintLayout);
                Intrinsics.checkNotNullExpressionValue(views, "getViews(container)");
                // Each view slides in from the side of the helper's centre on which it lies.
                for (View view : views) {
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    float left = (float) ((view.getLeft() + view.getRight()) / 2);
                    float top = (float) ((view.getTop() + view.getBottom()) / 2);
                    float f2 = -2000.0f;
                    // A view whose centre equals the layer's centre counts as right of it and
                    // below it, so it comes in from +2000 on both axes.
                    if (left < pointF.x) {
                        f = -2000.0f;
                    } else {
                        f = 2000.0f;
                    }
                    if (top >= pointF.y) {
                        f2 = 2000.0f;
                    }
                    // For a view left of and below the centre, the offset is (-2000, 2000) at
                    // fraction 0, (-1000, 1000) at 0.5 and (0, 0) at 1.
                    view.setTranslationX(f * (1.0f - animatedFraction));
                    view.setTranslationY((1.0f - animatedFraction) * f2);
                }
            }
        });
        ofFloat.start();
    }

    public FlyingHelper(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlyingHelper(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
