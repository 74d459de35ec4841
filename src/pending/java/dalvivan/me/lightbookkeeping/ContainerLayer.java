/*
 * An animation layer whose content is the layer model's shape list, wrapped in one group named
 * __container. Drawing, bounds and key-path lookups are all forwarded to that group. The group
 * starts with empty content lists, so nothing from before or after it is merged in.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

public class ContainerLayer extends BaseAnimationLayer {
    public final PathGroupNode group;

    public ContainerLayer(AnimatedLayerDrawable lottieDrawable, AnimationComposition layerModel) {
        super(lottieDrawable, layerModel);
        ShapeItemGroup shapeGroup = new ShapeItemGroup("__container", layerModel.shapes, false);
        group = new PathGroupNode(lottieDrawable, this, shapeGroup);
        group.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        group.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.computeBounds(outBounds, parentMatrix, applyParents);
        // The superclass fills outBounds first, and the group then computes its bounds with the
        // inherited boundsMatrix field instead of parentMatrix.
        group.computeBounds(outBounds, boundsMatrix, applyParents);
    }

    @Override
    public void resolveKeyPath(LayerKeyPath keyPath, int depth, List<LayerKeyPath> accumulator,
                               LayerKeyPath currentPartialKeyPath) {
        // Key-path resolution is handed entirely to the group, without calling the superclass.
        group.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
