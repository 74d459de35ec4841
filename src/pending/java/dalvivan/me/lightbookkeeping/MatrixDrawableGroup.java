/*
 * Drawing node that groups child nodes under one fixed transform: drawing the group draws each
 * child in list order onto the destination canvas, passing along the painter and the blur amount.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

public class MatrixDrawableGroup extends ShadowPath.DrawNode {
    public final List<ShadowPath.DrawNode> drawables;
    public final Matrix matrix;

    public MatrixDrawableGroup(ShadowPath contents, List<ShadowPath.DrawNode> drawables, Matrix matrix) {
        this.drawables = drawables;
        this.matrix = matrix;
    }

    /**
     * An empty list draws nothing, and later children paint over earlier ones.
     */
    @Override
    public void draw(Matrix currentMatrix, ShadowPainter shadowPainter, int currentBlurAmount, Canvas destination) {
        // every child is drawn with the stored matrix, not the one passed in
        for (ShadowPath.DrawNode drawable : drawables) {
            drawable.draw(matrix, shadowPainter, currentBlurAmount, destination);
        }
    }
}
