/*
 * Static numeric and PointF helpers, plus one step that extends a key path when a content name
 * matches a partial path at a given depth.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {
    public static PointF scratchPoint = new PointF();

    public static void collectMatching(
            ContentPath partialKeyPath,
            int depth,
            List<ContentPath> accumulator,
            ContentPath currentPartialKeyPath,
            NamedContent content) {
        // Appends a new path only on a match. The new path is the current path with this content's
        // name as an extra key and the content as its subject.
        if (partialKeyPath.matches(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()).addSubject(content));
        }
    }

    public static float clampFloat(float value, float min, float max) {
        // When min exceeds max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    public static float clampFloatBounded(float min_value, float max, float alpha) {
        return AppHelpers.lerpScaled(max, min_value, alpha, min_value);
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    // Remainder of a floored division, so the result takes the sign of the divisor.
    public static int floorMod(float x, float y) {
        // Both inputs are truncated toward zero. A y between -1 and 1 becomes a zero divisor and
        // throws ArithmeticException.
        int m = (int) x;
        int r = (int) y;
        int quotient = m / r;
        boolean sameSign = (m ^ r) >= 0;
        int mod = m % r;
        // Example: floorMod(-7, 3). The quotient is -2, the signs differ and the remainder -1 is
        // non-zero, so the quotient becomes -3. The result is -7 - 3·(-3) = 2.
        return m - r * (!sameSign && mod != 0 ? quotient - 1 : quotient);
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
