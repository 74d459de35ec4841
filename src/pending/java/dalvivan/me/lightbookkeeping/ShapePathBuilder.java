/*
 * Builds the outline of a rectangle whose four corners and four edges are shaped by a
 * ShapeAppearanceModel, writing it into the caller's Path. The first loop draws each corner
 * treatment in local coordinates, builds a transform that rotates it by 90 times (index + 1)
 * degrees and moves it onto its bounds corner, and anchors the following edge at the corner's
 * mapped end. The second loop walks clockwise from top-right, appending each corner and its edge
 * and optionally recording shadow operations. Clipped edges gather in edgeClipPath and are unioned
 * at the end. All fields are working state overwritten by each call, so one instance serves one
 * build at a time.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.material.shape.ShapePath;

import java.util.ArrayList;
import java.util.BitSet;

public class ShapePathBuilder{

    /**
     * Shared instance, created when the holder class is first used, per Java class initialization.
     */
    public static class InstanceHolder {
        public static final ShapePathBuilder INSTANCE = new ShapePathBuilder();
    }

    /**
     * Corner shapes in local coordinates, indexed 0 top-right, 1 bottom-right, 2 bottom-left, 3
     * top-left.
     */
    public final ShapePath[] cornerTreatments = new ShapePath[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    /**
     * Places each edge's local path so its origin sits at the mapped end of the corner with the
     * same index.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF pointF = new PointF();
    /**
     * Collects edges that had to be clipped, each as its own subpath, for the final union.
     */
    public final Path edgeClipPath = new Path();
    /**
     * The bounds rectangle, subtracted from a clipped edge's mapped path.
     */
    public final Path boundsPath = new Path();
    public final ShapePath tempEdgeShapePath = new ShapePath();
    public final float[] scratch = new float[2];
    public final float[] scratch2 = new float[2];
    /**
     * Holds the current edge mapped into bounds coordinates for the intersection tests.
     */
    public final Path cornerPath = new Path();
    public final Path scratchIntersectionPath = new Path();
    /**
     * When false, no edge is clipped and every edge joins the main path.
     */
    public boolean forceIntersection = true;


    /** Creates the per-corner paths and transforms. */
    public ShapePathBuilder() {
        for (int i = 0; i < 4; i++) {
            cornerTreatments[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    public void buildPathWithListener(
            ShapeAppearanceModel shapeAppearanceModel,
            float interpolation,
            RectF bounds,
            PathListener pathListener,
            Path path) {
        // Clear the output and working paths before building.
        path.rewind();
        edgeClipPath.rewind();
        boundsPath.rewind();

        boundsPath.addRect(bounds, Path.Direction.CW);
        // Corner index, size, treatment and anchor point all follow the same clockwise order
        // starting at top-right.
        for (int index = 0; index < 4; index++) {
            CornerSize cornerSize;
            switch (index) {
                case 1:
                    cornerSize = shapeAppearanceModel.bottomRightCornerSize;
                    break;
                case 2:
                    cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
                    break;
                case 3:
                    cornerSize = shapeAppearanceModel.topLeftCornerSize;
                    break;
                case 0:
                default:
                    cornerSize = shapeAppearanceModel.topRightCornerSize;
                    break;
            }

            CornerTreatment corner;
            switch (index) {
                case 1:
                    corner = shapeAppearanceModel.bottomRightCorner;
                    break;
                case 2:
                    corner = shapeAppearanceModel.bottomLeftCorner;
                    break;
                case 3:
                    corner = shapeAppearanceModel.topLeftCorner;
                    break;
                case 0:
                default:
                    corner = shapeAppearanceModel.topRightCorner;
                  break;
            }
            // Passes the reusable ShapePath for this corner, a 90 degree angle, the interpolation
            // and the size resolved against bounds.
            corner.drawHighlight(cornerTreatments[index], 90, interpolation,
                    cornerSize.calculate(bounds));

            final int edgeIndex = index + 1;
            // Example: index 2 (bottom-left) gives 270 degrees, index 3 gives 360.
            float edgeAngle = 90 * edgeIndex;

            cornerTransforms[index].reset();

            switch (index) {
                case 1:
                    pointF.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    pointF.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    pointF.set(bounds.left, bounds.top);
                    break;
                case 0:
                default:
                    pointF.set(bounds.right, bounds.top);
                    break;
            }

            // preRotate after setTranslate rotates local points about the origin first, then moves
            // them to the corner point.
            cornerTransforms[index].setTranslate(pointF.x, pointF.y);
            cornerTransforms[index].preRotate(edgeAngle);

            // Work out the end points of the current corner treatment, and store them.
            scratch[0] = cornerTreatments[index].endX;
            scratch[1] = cornerTreatments[index].endY;
            // The mapped end of the corner becomes the origin of the edge that follows it.
            cornerTransforms[index].mapPoints(scratch);

            // Calculate the angle and transform for the current edge.
            edgeTransforms[index].reset();
            edgeTransforms[index].setTranslate(scratch[0], scratch[1]);
            edgeTransforms[index].preRotate(edgeAngle);
        }
        // This pass needs every corner transform from the first loop, since each edge looks ahead
        // to the next corner.
        for (int index = 0; index < 4; index++) {
            // Start point of the corner.
            scratch[0] = cornerTreatments[index].startX;
            scratch[1] = cornerTreatments[index].startY;
            cornerTransforms[index].mapPoints(scratch);

            // Move to the first corner, otherwise add a line from the previous point.
            if (index == 0) {
                path.moveTo(scratch[0], scratch[1]);
            } else {
                path.lineTo(scratch[0], scratch[1]);
            }

            // Draw the corner for this index.
            cornerTreatments[index].applyToPath(cornerTransforms[index], path);
            // Runs only with a listener, which is cast to ThemedShapeDrawable.PathCallback, so any
            // other PathListener throws ClassCastException.
            if (pathListener != null) {
                // Record the shadow operation for this corner.
                ShapePath cornerShapePath = cornerTreatments[index];
                Matrix cornerTransform = cornerTransforms[index];
                ThemedShapeDrawable.PathCallback callback = (ThemedShapeDrawable.PathCallback) pathListener;
                BitSet incompatibleShadowOps = callback.drawable.incompatibleShadowOps;
                incompatibleShadowOps.set(index, false);
                ShapePath.ShadowOperation[] shadowOperations = callback.drawable.cornerShadowOperations;
                cornerShapePath.addConnectingShadow(cornerShapePath.endShadowAngle);
                // The matrix and operation list are copied because the next build resets this
                // matrix and reuses this ShapePath.
                Matrix transformCopy = new Matrix(cornerTransform);
                ArrayList operations = new ArrayList<>(cornerShapePath.shadowOperations);
                shadowOperations[index] = new PathShadowOperation(cornerShapePath, operations, transformCopy);
            }

            // Wraps 3 to 0, so the top edge runs toward the top-right corner's start.
            final int nextIndex = (index + 1) % 4;

            // Work out the start and end points of the current corner and the next corner.
            scratch[0] = cornerTreatments[index].endX;
            scratch[1] = cornerTreatments[index].endY;
            cornerTransforms[index].mapPoints(scratch);

            scratch2[0] = cornerTreatments[nextIndex].startX;
            scratch2[1] = cornerTreatments[nextIndex].startY;
            cornerTransforms[nextIndex].mapPoints(scratch2);

            // Use those points to calculate the length of the edge needed.
            float edgeX = scratch[0];
            float edgeY = scratch[1];
            float edgeX2 = scratch2[0];
            float edgeY2 = scratch2[1];
            // Edge length is the gap from this corner's end to the next corner's start minus
            // 0.001, floored at 0: a 30 pixel gap gives 29.999, touching corners give 0.
            float edgeLength =
                    (float)
                            Math.hypot((double) (edgeX - edgeX2), (double) (edgeY - edgeY2))
                                    - 0.001F;  // Slightly shortened edge length.
            if (edgeLength < 0) {
                edgeLength = 0;
            }

            // Which dimension to use for the midpoint for calculating the end position.
            scratch[0] = cornerTreatments[index].endX;
            scratch[1] = cornerTreatments[index].endY;
            cornerTransforms[index].mapPoints(scratch);
            float edgeMiddle;
            // Bottom and top edges (1 and 3) measure horizontal distance from the corner end to
            // the bounds centre, the others vertical: with centerX 100 and end x 180, edgeMiddle
            // is 80.
            if (index == 1 || index == 3) {
                edgeMiddle = Math.abs(bounds.centerX() - scratch[0]);
            } else {
                edgeMiddle = Math.abs(bounds.centerY() - scratch[1]);
            }

            EdgeTreatment edge;
            // Reset because the same ShapePath is reused for every edge.
            tempEdgeShapePath.reset(0, 0);
            switch (index) {
                case 1:
                    edge = shapeAppearanceModel.bottomEdge;
                    break;
                case 2:
                    edge = shapeAppearanceModel.leftEdge;
                    break;
                case 3:
                    edge = shapeAppearanceModel.topEdge;
                    break;
                case 0:
                default:
                    edge = shapeAppearanceModel.rightEdge;
                    break;
            }

            edge.getEdgePath(edgeLength, edgeMiddle, interpolation, tempEdgeShapePath);

            // cornerPath now holds this edge in bounds coordinates so it can be tested against the
            // neighbouring corners.
            cornerPath.reset();
            tempEdgeShapePath.applyToPath(edgeTransforms[index], cornerPath);

            // Clipping applies when the flag is on and the edge asks for it or overlaps this
            // corner or the next; each intersectsPreviousCorner call replaces cornerPath as it
            // tests.
            if (forceIntersection && (edge.forceIntersection() || intersectsPreviousCorner(cornerPath, index) || intersectsPreviousCorner(cornerPath, nextIndex))) {
                cornerPath.op(cornerPath, boundsPath, Path.Op.DIFFERENCE);
                scratch[0] = tempEdgeShapePath.startX;
                scratch[1] = tempEdgeShapePath.startY;
                edgeTransforms[index].mapPoints(scratch);
                // Starting a new subpath at the edge's mapped start keeps clipped edges apart from
                // each other.
                edgeClipPath.moveTo(scratch[0], scratch[1]);
                tempEdgeShapePath.applyToPath(edgeTransforms[index], edgeClipPath);
            } else {
                // Unclipped edges continue the main path from the corner's end.
                tempEdgeShapePath.applyToPath(edgeTransforms[index], path);
            }
            if (pathListener != null) {
                // Record the shadow operation for this edge.
                ShapePath edgeShapePath = tempEdgeShapePath;
                Matrix edgeTransform = edgeTransforms[index];
                ThemedShapeDrawable.PathCallback callback = (ThemedShapeDrawable.PathCallback) pathListener;
                BitSet incompatibleShadowOps = callback.drawable.incompatibleShadowOps;
                // Edge shadow bits sit after the corner bits, at 4 to 7.
                incompatibleShadowOps.set(index + 4, false);
                ShapePath.ShadowOperation[] shadowOperations = callback.drawable.edgeShadowOperations;
                edgeShapePath.addConnectingShadow(edgeShapePath.endShadowAngle);
                Matrix transformCopy = new Matrix(edgeTransform);
                ArrayList operations = new ArrayList<>(edgeShapePath.shadowOperations);
                shadowOperations[index] = new PathShadowOperation(edgeShapePath, operations, transformCopy);
            }
        }

        // The union runs only when some edge was clipped; otherwise path is just the closed
        // corner-and-edge outline.
        path.close();
        edgeClipPath.close();
        if (!edgeClipPath.isEmpty()) {
            path.op(edgeClipPath, Path.Op.UNION);
        }
    }

    /**
     * Draws the corner at cornerIndex into scratchIntersectionPath, replaces cornerPath with its
     * intersection with that corner, and returns true exactly when the intersection's bounds have
     * positive width and height.
     */
    public final boolean intersectsPreviousCorner(Path cornerPath, int cornerIndex) {
        scratchIntersectionPath.reset();
        cornerTreatments[cornerIndex].applyToPath(cornerTransforms[cornerIndex], scratchIntersectionPath);
        RectF bounds = new RectF();
        cornerPath.computeBounds(bounds, true);
        scratchIntersectionPath.computeBounds(bounds, true);
        cornerPath.op(scratchIntersectionPath, Path.Op.INTERSECT);
        cornerPath.computeBounds(bounds, true);
        return !bounds.isEmpty() || (bounds.width() > 1 && bounds.height() > 1);
    }

    /**
     * Same build with no listener, so no shadow operations are recorded.
     */
    public void buildPath(ShapeAppearanceModel shapeAppearanceModel, float interpolation,
                   RectF bounds, Path path) {
        buildPathWithListener(shapeAppearanceModel, interpolation, bounds, null, path);
    }

    /**
     * Marker type with no methods; buildPathWithListener accepts only
     * ThemedShapeDrawable.PathCallback instances of it.
     */
    public interface PathListener {

    }
}
