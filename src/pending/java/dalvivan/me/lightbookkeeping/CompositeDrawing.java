/*
 * Draw operation that groups other draw operations and replays them on one canvas in list order,
 * passing along the caller's state and depth.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeDrawing extends CanvasDrawing.DrawOperation {
    /**
     * Raw list: every element must be a CanvasDrawing.DrawOperation, or the cast in draw fails.
     */
    public final ArrayList items;
    public final Matrix matrix;

    public CompositeDrawing(ArrayList items, Matrix matrix) {
        this.items = items;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, DrawState state, int depth, Canvas canvas) {
        // Each item is drawn with the stored matrix, not the one passed in
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            CanvasDrawing.DrawOperation item = (CanvasDrawing.DrawOperation) iterator.next();
            item.draw(this.matrix, state, depth, canvas);
        }
    }
}
