/*
 * A TreeNode contract with two hooks: mapping bounds through a Matrix, and drawing onto a Canvas
 * with a mode.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface CanvasRenderer extends TreeNode {
    void mapBounds(RectF within, Matrix applyTo, boolean inWorld);

    void drawContent(Canvas canvas, Matrix ctx, int mode);
}
