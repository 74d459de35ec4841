/*
 * Builds an ellipse Path for an animated drawable from two animated PointF values and caches it.
 * The constructor registers both animations with the layer and subscribes to them. Any change
 * clears the cache through onValueChanged and asks the drawable to redraw, and the next getPath
 * call rebuilds the path. collectNodes adds sibling trim groups to trimPaths and subscribes to
 * them too, so their changes also clear the cache. Trims gathered after a path is cached take
 * effect only at the next rebuild.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class EllipsePathContent implements PathSource, AnimatableValue.UpdateListener, KeyPathContent {
    public final Path                       path = new Path();
    public final AnimationDrawable          lottieDrawable;
    public final AnimatableValue<?, PointF> positionAnimation;
    public final AnimatableValue<?, PointF> sizeAnimation;
    public final EllipseShape               shapeData;

    /**
     * False forces getPath to rebuild; every build sets it back to true.
     */
    public boolean isPathValid;
    public ArcPathBuilder trimPaths = new ArcPathBuilder();
    public final String name;

    public EllipsePathContent(AnimationDrawable lottieDrawable, BaseLayer layer, EllipseShape shapeData) {
        this.name = shapeData.name;
        this.lottieDrawable = lottieDrawable;
        this.positionAnimation = shapeData.shapeAnimatable.createAnimation();
        this.sizeAnimation = shapeData.position.createAnimation();
        this.shapeData = shapeData;

        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);

        positionAnimation.updateListeners.add(this);
        sizeAnimation.updateListeners.add(this);
    }

    @Override
    public void onValueChanged() {
        // Only marks the path stale; the rebuild waits for the next getPath call.
        isPathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
        // sizeAnimation holds the centre and positionAnimation the width and height (see getPath).
        if (property == AnimationProperty.POSITION) {
            sizeAnimation.valueCallback = (ValueCallback2<PointF>) callback;
        } else if (property == AnimationProperty.SIZE) {
            positionAnimation.valueCallback = (ValueCallback2<PointF>) callback;
        }
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        GeometryUtils.collectMatching(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // Returns the cached Path object itself, so callers share one instance that later rebuilds
        // overwrite.
        if (isPathValid) {
            return path;
        }
        path.reset();

        // When isReversed is set, the path is left empty but still marked valid, so nothing is
        // drawn until a value changes.
        if (shapeData.isReversed) {
            isPathValid = true;
            return path;
        }

        final PointF position = positionAnimation.getValue();
        // The x and y of positionAnimation are the full width and height, halved here to get the
        // radii.
        float halfWidth = position.x / 2f;
        float halfHeight = position.y / 2f;
        // Multiplying a radius by 0.55228 places the cubic control points so each of the four
        // curves approximates a quarter of the ellipse. For example, width 100 gives half-width 50
        // and a control offset of about 27.6.
        float cornerRadius = 0.55228f * halfWidth;
        float cornerRadiusHalfHeight = 0.55228f * halfHeight;

        path.reset();

        // Both branches start at the top point. With isHidden set the path runs through the left
        // side first, otherwise through the right, which reverses the winding direction.
        if (shapeData.isHidden) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - cornerRadius, -halfHeight, -halfWidth, 0 - cornerRadiusHalfHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + cornerRadiusHalfHeight, 0 - cornerRadius, halfHeight, 0, halfHeight);
            path.cubicTo(0 + cornerRadius, halfHeight, halfWidth, 0 + cornerRadiusHalfHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - cornerRadiusHalfHeight, 0 + cornerRadius, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + cornerRadius, -halfHeight, halfWidth, 0 - cornerRadiusHalfHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + cornerRadiusHalfHeight, 0 + cornerRadius, halfHeight, 0, halfHeight);
            path.cubicTo(0 - cornerRadius, halfHeight, -halfWidth, 0 + cornerRadiusHalfHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - cornerRadiusHalfHeight, 0 - cornerRadius, -halfHeight, 0, -halfHeight);
        }

        final PointF sizeValue = sizeAnimation.getValue();
        // The ellipse is built around the origin, then shifted so its centre lands on the value of
        // sizeAnimation.
        path.offset(sizeValue.x, sizeValue.y);
        path.close();
        // Trim groups gathered by collectNodes are applied to the finished, closed path.
        trimPaths.buildPath(path);

        isPathValid = true;
        return path;
    }

    @Override
    public void collectNodes(List<TreeNode> protoOuterRadially, List<TreeNode> protoOuterStarPointsOffsetNode) {
        for (int i = 0; i < protoOuterRadially.size(); i++) {
            TreeNode nodeData = protoOuterRadially.get(i);
            // Keeps only trim groups whose mergeMode is SIMULTANEOUSLY and ignores other nodes and
            // modes. The second list is not read.
            if (nodeData instanceof AnimatedPropertyGroup) {
                AnimatedPropertyGroup trimPath = (AnimatedPropertyGroup) nodeData;
                if (trimPath.mergeMode == TrimPathShape.Type.SIMULTANEOUSLY) {
                    trimPaths.entries.add(trimPath);
                    trimPath.listeners.add(this);
                }
            }
        }
    }
}
