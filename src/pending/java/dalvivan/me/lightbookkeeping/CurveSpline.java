/*
 * Piecewise curve through 2D points keyed by position, each span either a straight line or a
 * quarter ellipse arc. The constructor turns each pair of neighbouring points into a CurveSegment
 * and picks its kind from pathType. Arc segments precompute a table mapping position fraction to
 * angle, so movement along the arc keeps constant speed. Each query clamps the position to the
 * covered range, finds the first segment whose end reaches it, then either interpolates linearly
 * or updates that segment's cached sine and cosine to read a point or tangent. Those cached angles
 * are per-segment mutable state written by every arc query.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Arrays;

public class CurveSpline extends CurveBase {
    /**
     * Segment lookup takes the first segment whose endX reaches the position, so this array is
     * expected in ascending order; points needs the same length, each row holding at least two
     * values.
     */
    public final double[] positions;
    public CurveSpline.CurveSegment[] segments;

    public CurveSpline(int[] pathType, double[] positions, double[][] points) {
        this.positions = positions;
        // n positions give n - 1 segments.
        segments = new CurveSegment[positions.length - 1];
        // lastArc remembers the last arc direction for type 3 alternation; type lives outside the
        // loop so an unknown pathType reuses the previous segment's type.
        int lastArc = 1;
        int type = 1;
        for (int i = 0; i < segments.length; i++) {
            // 0 is a straight line, 1 and 2 pick the arc direction, 3 alternates it;
            // any other value keeps the previous segment's type
            switch (pathType[i]) {
                case 0:
                    type = 3;
                    break;
                case 1:
                    lastArc = 1;
                    type = 1;
                    break;
                case 2:
                    lastArc = 2;
                    type = 2;
                    break;
                case 3:
                    // Starting from lastArc 1, pathType values 3, 3 give segment types 2 then 1.
                    lastArc = lastArc == 1 ? 2 : 1;
                    type = lastArc;
                    break;
                default:
                    break;
            }
            int idx = i + 1;
            // The two values of each points row are passed as the segment's x and y coordinates.
            segments[i] = new CurveSegment(type, positions[i], positions[idx], points[i][0], points[i][1],
                    points[idx][0], points[idx][1]);
        }
    }

    /**
     * One span between two neighbouring positions, stored as either linear endpoints or an ellipse
     * centre with signed radii and a cached angle.
     */
    public static class CurveSegment {
        /**
         * Static scratch table shared by all segments and overwritten by each arc constructor; its
         * 91 entries sample the quarter arc once per degree.
         */
        public static double[] arcLengthTable = new double[91];
        public double sinAngle;
        public double cosAngle;
        public boolean linear = false;
        // Type 1 runs the quarter arc backwards
        public boolean reversed;
        public double startX;
        public double endX;
        /**
         * 1 / (endX - startX); equal positions make this infinite.
         */
        public double invDeltaX;
        /**
         * 101 entries mapping an arc-length fraction to an angle fraction from 0 to 1.
         */
        public double[] table;
        public double scaledDeltaX;
        public double scaledDeltaY;
        /**
         * For arcs, originX and originY are the ellipse centre; for linear segments they hold the
         * slope per unit of position.
         */
        public double originX;
        public double originY;
        public double arcLength;
        /**
         * Length per unit of position, used as the magnitude of the tangent.
         */
        public double scale;
        public double startValue;
        public double endValue;
        public double startY;
        public double endY;

        public CurveSegment(int type, double startX, double endX, double startY, double startZ,
                double endY, double endZ) {
            this.reversed = type == 1;
            this.startX = startX;
            this.endX = endX;
            invDeltaX = 1.0 / (endX - startX);
            // Type 3, which pathType 0 produces, always makes a straight segment.
            if (3 == type) {
                linear = true;
            }
            double deltaX = endY - startY;
            double deltaY = endZ - startZ;
            // An arc is built only when it is not linear and both coordinate deltas are at least
            // 0.001; for example points (0,0) and (0,5) with type 1 become a line because deltaX
            // is 0.
            if (!linear && !(Math.abs(deltaX) < 0.001) && !(Math.abs(deltaY) < 0.001)) {
                table = new double[101];
                // Sign choices make the sine/cosine parametrisation run from the start point at
                // one end of the quarter turn to the end point at the other; in the forward case
                // angle 0 gives (startY, startZ) and 90 degrees gives (endY, endZ).
                scaledDeltaX = (reversed ? -1 : 1) * deltaX;
                scaledDeltaY = deltaY * (reversed ? 1 : -1);
                originX = reversed ? endY : startY;
                originY = reversed ? startZ : endZ;
                double[] lutGraph = arcLengthTable;
                // downY is the negated y delta, so the sampled curve has the same shape as the
                // drawn arc.
                double downY = startZ - endZ;
                double sum = 0.0;
                double x1 = 0.0;
                double y1 = 0.0;
                // Cumulative arc length of the quarter ellipse
                for (int i = 0; i < lutGraph.length; i++) {
                    double position = Math.toRadians(i * 90.0 / (lutGraph.length - 1));
                    double dx = Math.sin(position) * deltaX;
                    double dy = Math.cos(position) * downY;
                    if (i > 0) {
                        // Arc length accumulates chord lengths between neighbouring one-degree
                        // samples; entry 0 is never written here and stays 0.
                        sum = Math.hypot(dx - x1, dy - y1) + sum;
                        lutGraph[i] = sum;
                    }
                    x1 = dx;
                    y1 = dy;
                }
                arcLength = sum;
                // Normalising makes the table run from 0 to 1 so it can be searched with
                // arc-length fractions.
                for (int i = 0; i < lutGraph.length; i++) {
                    lutGraph[i] /= sum;
                }
                // Maps evenly spaced arc lengths back to the angle fraction
                for (int i = 0; i < table.length; i++) {
                    double position = (double) i / (table.length - 1);
                    // Exact hits give index / 90; -1 means the fraction lies below entry 0;
                    // otherwise the code interpolates between the two entries around the insertion
                    // point. For example, a fraction between entries 44 and 45 returns -46, so
                    // insertion is 46, lower is 44, and the result is (44 + local fraction) / 90.
                    int index = Arrays.binarySearch(lutGraph, position);
                    if (index >= 0) {
                        table[i] = (double) index / (lutGraph.length - 1);
                    } else if (index == -1) {
                        table[i] = 0.0;
                    } else {
                        int insertion = -index;
                        int lower = insertion - 2;
                        table[i] = ((position - lutGraph[lower]) / (lutGraph[insertion - 1] - lutGraph[lower]) + lower)
                                / (lutGraph.length - 1);
                    }
                }
                scale = arcLength * invDeltaX;
                return;
            }
            // Straight-line fallback, also taken for arcs whose deltas are too small.
            linear = true;
            startValue = startY;
            endValue = endY;
            this.startY = startZ;
            this.endY = endZ;
            arcLength = Math.hypot(deltaY, deltaX);
            scale = arcLength * invDeltaX;
            // Slope per unit of position, returned as the derivative of a linear segment; points
            // (0,0) to (4,2) over positions 0 to 2 give 2 and 1.
            originX = deltaX / (this.endX - this.startX);
            originY = deltaY / (this.endX - this.startX);
        }

        /**
         * Reads the angle cached by the last updateAngles call, so updateAngles must run first for
         * the wanted position.
         */
        public double getX() {
            return scaledDeltaX * sinAngle + originX;
        }

        public double getY() {
            return scaledDeltaY * cosAngle + originY;
        }

        /**
         * Returns the x component of the tangent, scaled to the segment's speed.
         */
        public double getTangentX() {
            // Derivative of the ellipse parametrisation; dividing by its length and multiplying by
            // scale gives it magnitude scale, and reversed segments negate it because their angle
            // falls as position rises.
            double dx = scaledDeltaX * cosAngle;
            double dy = -scaledDeltaY * sinAngle;
            double ds = scale / Math.hypot(dx, dy);
            if (reversed) {
                return -dx * ds;
            } else {
                return dx * ds;
            }
        }

        /**
         * Returns the y component of the tangent, scaled to the segment's speed.
         */
        public double getTangentY() {
            double dx = scaledDeltaX * cosAngle;
            double dy = -scaledDeltaY * sinAngle;
            double ds = scale / Math.hypot(dx, dy);
            if (reversed) {
                return -dy * ds;
            } else {
                return dy * ds;
            }
        }

        public double interpolateX(double x) {
            // Linear interpolation by position fraction; there is no clamping here, the callers
            // clamp first.
            return (endValue - startValue) * ((x - startX) * invDeltaX) + startValue;
        }

        public double interpolateY(double x) {
            return (endY - startY) * ((x - startX) * invDeltaX) + startY;
        }

        public void updateAngles(double x) {
            // Fraction of the way through the segment, measured from the end for reversed
            // segments, then clamped to the range 0 to 1.
            double d = (reversed ? endX - x : x - startX) * invDeltaX;
            if (d <= 0.0) {
                d = 0.0;
            } else if (d >= 1.0) {
                d = 1.0;
            } else {
                // Linear lookup in the 101-entry table: d = 0.255 gives p = 25.5, ix = 25, r =
                // 0.5; d below 1 keeps ix + 1 within 100.
                double p = d * (table.length - 1);
                int ix = (int) p;
                double r = p - ix;
                d = (table[ix + 1] - table[ix]) * r + table[ix];
            }
            // The angle fraction becomes an angle between 0 and a quarter turn.
            double angle = d * (Math.PI / 2);
            sinAngle = Math.sin(angle);
            cosAngle = Math.cos(angle);
        }
    }

    @Override
    public void getPointFloat(double position, float[] v) {
        double pos = position;
        // Float variant of getPointDouble: same clamping and lookup, results narrowed to float.
        if (pos < segments[0].startX) {
            pos = segments[0].startX;
        } else if (pos > segments[segments.length - 1].endX) {
            pos = segments[segments.length - 1].endX;
        }
        // At a shared boundary position the earlier segment wins, since the test is endX greater
        // than or equal.
        for (int i = 0; i < segments.length; i++) {
            if (pos <= segments[i].endX) {
                if (segments[i].linear) {
                    v[0] = (float) segments[i].interpolateX(pos);
                    v[1] = (float) segments[i].interpolateY(pos);
                    return;
                }
                segments[i].updateAngles(pos);
                v[0] = (float) segments[i].getX();
                v[1] = (float) segments[i].getY();
                return;
            }
        }
    }

    @Override
    public void getPointDouble(double position, double[] v) {
        double pos = position;
        if (pos < segments[0].startX) {
            pos = segments[0].startX;
        }
        if (pos > segments[segments.length - 1].endX) {
            pos = segments[segments.length - 1].endX;
        }
        for (int i = 0; i < segments.length; i++) {
            if (pos <= segments[i].endX) {
                if (segments[i].linear) {
                    v[0] = segments[i].interpolateX(pos);
                    v[1] = segments[i].interpolateY(pos);
                    return;
                }
                segments[i].updateAngles(pos);
                v[0] = segments[i].getX();
                v[1] = segments[i].getY();
                return;
            }
        }
    }

    /**
     * Writes the slope of the curve at t into v.
     *
     * @param t the position on the curve
     * @param v the array to put the output in
     */
    @Override
    public void getPoint(double t, double[] v) {
        double pos = t;
        if (pos < segments[0].startX) {
            pos = segments[0].startX;
        } else if (pos > segments[segments.length - 1].endX) {
            pos = segments[segments.length - 1].endX;
        }

        for (int i = 0; i < segments.length; i++) {
            if (pos <= segments[i].endX) {
                if (segments[i].linear) {
                    // Linear segments have a constant slope, stored in originX and originY.
                    v[0] = segments[i].originX;
                    v[1] = segments[i].originY;
                    return;
                }
                segments[i].updateAngles(pos);
                v[0] = segments[i].getTangentX();
                v[1] = segments[i].getTangentY();
                return;
            }
        }
    }

    /**
     * Calculate the position on the spline at t
     */
    @Override
    public double evaluate(double t, int wave) {
        double pos = t;
        if (pos < segments[0].startX) {
            pos = segments[0].startX;
        } else if (pos > segments[segments.length - 1].endX) {
            pos = segments[segments.length - 1].endX;
        }

        for (int i = 0; i < segments.length; i++) {
            if (pos <= segments[i].endX) {
                if (segments[i].linear) {
                    // wave 0 selects the x coordinate, any other value the y coordinate.
                    if (0 == wave) {
                        return segments[i].interpolateX(pos);
                    } else {
                        return segments[i].interpolateY(pos);
                    }
                }
                segments[i].updateAngles(pos);
                if (0 == wave) {
                    return segments[i].getX();
                } else {
                    return segments[i].getY();
                }
            }
        }
        // Reached only when no segment covers pos; for example a NaN input fails every comparison
        // and ends here.
        return Double.NaN;
    }

    @Override
    public double[] getPositions() {
        // Returns the array given to the constructor itself, not a copy.
        return positions;
    }

    @Override
    public double evaluateAxis(double t, int wave) {
        double pos = t;
        if (pos < segments[0].startX) {
            pos = segments[0].startX;
        }
        if (pos > segments[segments.length - 1].endX) {
            pos = segments[segments.length - 1].endX;
        }

        for (int i = 0; i < segments.length; i++) {
            if (pos <= segments[i].endX) {
                if (segments[i].linear) {
                    if (0 == wave) {
                        return segments[i].originX;
                    } else {
                        return segments[i].originY;
                    }
                }
                segments[i].updateAngles(pos);
                if (0 == wave) {
                    return segments[i].getTangentX();
                } else {
                    return segments[i].getTangentY();
                }
            }
        }
        return Double.NaN;
    }
}
