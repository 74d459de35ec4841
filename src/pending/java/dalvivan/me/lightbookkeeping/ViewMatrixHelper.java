package dalvivan.me.lightbookkeeping;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

/**
 * General utilities for managing matrices.
 */
public class ViewMatrixHelper {
    /**
     * Each thread gets its own cached instance, so reused objects are never shared between
     * threads.
     */
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

    /**
     * Adjusts the matrix such that coordinates specified
     * relative to {@code view} are now relative to {@code ancestor}.
     *
     * @param ancestor the parent at which the accumulation stops
     * @param view child view
     * @param matrix matrix to modify
     */
    public static void accumulateParentMatrix(ViewParent ancestor, View view, Matrix matrix) {
        ViewParent parent = view.getParent();

        // The recursion runs upward first, so outer transforms are pre-applied before inner ones.
        // It stops at the ancestor or at a parent that is not a View.
        if (parent instanceof View && parent != ancestor) {
            View pv = (View) parent;
            accumulateParentMatrix(ancestor, pv, matrix);
            // A parent draws its children shifted by its scroll. With scrollY 100 and child top
            // 300, the child lands at y 200.
            matrix.preTranslate(-pv.getScrollX(), -pv.getScrollY());
        }

        // first apply the view's translation
        matrix.preTranslate(view.getLeft(), view.getTop());
        // then apply the view's matrix
        if (!view.getMatrix().isIdentity()) {
            // An identity matrix would leave the result unchanged, so it is skipped.
            matrix.preConcat(view.getMatrix());
        }
    }
}
