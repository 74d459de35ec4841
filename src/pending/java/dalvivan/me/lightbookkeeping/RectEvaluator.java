/*
 * Interpolates each edge of a Rect linearly between the start and end rects for property
 * animation, returning a new Rect every call. For example, left going from 0 to 10 at fraction
 * 0.333 gives (int)3.33 = 3, since the cast truncates toward zero.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect startRect = (Rect)startValue;
        Rect endRect = (Rect)endValue;
        int left = startRect.left + (int)(fraction * (endRect.left - startRect.left));
        int top = startRect.top + (int)(fraction * (endRect.top - startRect.top));
        int right = startRect.right + (int)(fraction * (endRect.right - startRect.right));
        int bottom = startRect.bottom + (int)(fraction * (endRect.bottom - startRect.bottom));
        return new Rect(left, top, right, bottom);
    }
}
