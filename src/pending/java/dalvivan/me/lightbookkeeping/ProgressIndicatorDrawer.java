/*
 * Base class for progress indicator drawers, generic over an Animator type. It sizes the
 * per-segment point and color arrays and declares the drawing, segment-update and animator hooks
 * that subclasses implement.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.BaseProgressIndicator$Spec;

public abstract class ProgressIndicatorDrawer<T extends Animator> {

    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    public ProgressDrawable drawable;
    public final int[] segmentColors;
    public final float[] segmentPoints;

    public ProgressIndicatorDrawer(int segmentCount) {
        // Each segment gets two point floats and one color int, so a segmentCount of 3 gives 6
        // points and 3 colors. A negative count throws NegativeArraySizeException.
        segmentPoints = new float[segmentCount * 2];
        segmentColors = new int[segmentCount];
    }

    public abstract void initialize();

    public abstract void drawIndicator(@NonNull BaseProgressIndicator$Spec indicatorSpec);

    public abstract void updateSegments();

    public abstract void startAnimator();

    public abstract void cancelAnimator();

    public abstract void resetIndicator();

}
