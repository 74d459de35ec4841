/*
 * Traces one straight edge that can dip into a rounded cradle around a circle centered at the
 * edge's center plus horizontalOffset. The cradle radius is fabRadius plus half of cradleSize, and
 * interpolation scales both the corner rounding and the vertical offset. A zero cradleSize, or a
 * circle that sits too high to cross the edge, leaves a plain line.
 */
package dalvivan.me.lightbookkeeping;

public class CradleEdgeShape extends EdgeShape implements Cloneable {
    public float fabRadius;
    public float cornerRadius;
    public float horizontalOffset;
    public float cradleSize;
    public float cradleVerticalOffset;

    public CradleEdgeShape(float fabRadius, float cornerRadius, float cradleVerticalOffset) {
        this.fabRadius = fabRadius;
        this.cornerRadius = cornerRadius;
        this.setCradleVerticalOffset(cradleVerticalOffset);
        this.horizontalOffset = 0.0F;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, EdgePath shapePath) {
        // cradleSize is not set by the constructor and starts at 0, so until it is assigned the
        // edge stays straight.
        if (this.cradleSize == 0.0F) {
            shapePath.lineTo(length, 0.0F);
        } else {
            // Fabric radius 28 with cradleSize 8 gives diameter 64 and middle 32.
            float diameter = this.fabRadius * 2.0F + this.cradleSize;
            float middle = diameter / 2.0F;
            float roundedCornerOffset = this.cornerRadius * interpolation;
            float cradleOffset = center + this.horizontalOffset;
            float verticalOffset = AppHelpers.lerpScaled(1.0F, interpolation, middle, this.cradleVerticalOffset * interpolation);
            float cosb = verticalOffset / middle;
            float right;
            float angle;
            float angle2;
            // Once verticalOffset reaches middle the circle no longer crosses the edge; this check
            // also keeps the square root below from taking a negative value.
            if (cosb >= 1.0F) {
                shapePath.lineTo(length, 0.0F);
            } else {
                float verticalOffsetWithRoundedCorner = verticalOffset + roundedCornerOffset;
                float middleWithRoundedCorner = middle + roundedCornerOffset;
                // right is half the chord where the corner-widened circle meets the edge; with
                // middle 32, verticalOffset 0 and no rounding, right is 32, so the cradle spans
                // center ±32.
                right = (float) Math.sqrt(middleWithRoundedCorner * middleWithRoundedCorner - verticalOffsetWithRoundedCorner * verticalOffsetWithRoundedCorner);
                float pathEdgeEnd = cradleOffset - right;
                float cornerRadius = cradleOffset + right;
                float arcStartY = roundedCornerOffset * 2.0F;
                angle = (float) Math.toDegrees(Math.atan(right / verticalOffsetWithRoundedCorner));
                angle2 = (float) 90 - angle;
                // Steps run in order along the edge: line to the cradle start, first corner arc,
                // the cradle arc, second corner arc, then the line to length.
                shapePath.lineTo(pathEdgeEnd, 0.0F);
                shapePath.addArc(pathEdgeEnd - roundedCornerOffset, 0.0F, pathEdgeEnd + roundedCornerOffset, arcStartY, 270.0F, angle);
                shapePath.addArc(cradleOffset - middle, -middle - verticalOffset, cradleOffset + middle, middle - verticalOffset, (float) 180 - angle2, angle2 * 2.0F - (float) 180);
                shapePath.addArc(cornerRadius - roundedCornerOffset, 0.0F, cornerRadius + roundedCornerOffset, arcStartY, 270.0F - angle, angle);
                shapePath.lineTo(length, 0.0F);
            }
        }
    }

    public void setCradleVerticalOffset(float cradleVerticalOffset) {
        if (cradleVerticalOffset < 0.0F) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        } else {
            this.cradleVerticalOffset = cradleVerticalOffset;
        }
    }
}
