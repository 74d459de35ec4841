/*
 * Layer that draws nothing and reports empty bounds. drawContent is a no-op, and resetBounds lets
 * the base class run before zeroing the rectangle.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class RectResetLayer extends BaseLayer {
    public RectResetLayer(AnimationDrawable animationDrawable, AnimationComposition composition) {
        super(animationDrawable, composition);
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Do nothing.
    }

    @Override
    public void resetBounds(RectF rect, Matrix matrix, boolean outBounds) {
        super.resetBounds(rect, matrix, outBounds);
        // Runs after super so that whatever the base class wrote into rect is replaced by a
        // zero-size rectangle at the origin.
        rect.set(0, 0, 0, 0);
    }
}
