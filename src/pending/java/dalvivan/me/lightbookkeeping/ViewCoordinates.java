/*
 * Maps a rectangle from a descendant view's coordinates into an ancestor's. It composes each
 * view's left and top offset, every intermediate parent's scroll and any non-identity view matrix.
 * The Matrix and RectF are cached per thread and reused across calls.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewCoordinates {
    public static final ThreadLocal<Matrix> matrixLocal = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFLocal = new ThreadLocal<>();

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect destRect) {
        destRect.set(0, 0, descendant.getWidth(), descendant.getHeight());
        getTransformedRect(parent, descendant, destRect);
    }

    public static void getTransformedRect(ViewGroup parent, View child, Rect rect) {
        Matrix m = matrixLocal.get();
        if (m == null) {
            m = new Matrix();
            matrixLocal.set(m);
        } else {
            // Reset clears the previous call's transform; the RectF needs no reset because set
            // overwrites it.
            m.reset();
        }

        accumulateMatrix(parent, child, m);
        RectF rectF = rectFLocal.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFLocal.set(rectF);
        }

        rectF.set(rect);
        m.mapRect(rectF);
        // Adding 0.5 before truncation rounds non-negative edges to the nearest pixel.
        rect.set(
                (int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f)
        );
    }

    public static void accumulateMatrix(ViewParent parent, View child, Matrix m) {
        ViewParent p = child.getParent();
        if (p instanceof View && p != parent) {
            View vp = (View) p;
            // Recursing before translating makes the outermost offset apply last. For example, a
            // child at (10,20) inside a view at (5,5) that is scrolled down by 30 maps its corner
            // (0,0) to (15,-5).
            accumulateMatrix(parent, vp, m);
            m.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }

        m.preTranslate(child.getLeft(), child.getTop());
        if (!child.getMatrix().isIdentity()) {
            m.preConcat(child.getMatrix());
        }

    }
}
