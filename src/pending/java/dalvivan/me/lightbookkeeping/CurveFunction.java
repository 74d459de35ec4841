package dalvivan.me.lightbookkeeping;

import java.util.Arrays;

/**
 * Piecewise linear curve through control points, with helpers to integrate it
 * and to turn the integral into periodic waveforms.
 */
public class CurveFunction {
    // each value represents the position x marking the beginning of the curve
    public double[] positions = {};  // list of x position
    // each value.y represents the value y at the correstonding x the curve
    public float[] values = {}; //list of y value
    // integral offsets at each position, recomputed whenever a point is added
    public double[] slopes;
    public int curveType;

    /**
     * Adds a control point at a specified position.
     *
     * @param position   The position is [0,1].
     * @param value      is the value at that position.
     */
    public void addPoint(double position, float value) {
        int len = values.length + 1;
        // binarySearch needs positions kept sorted, which the insertion below preserves. An
        // existing equal position yields its own index, so duplicates are kept, with the new one
        // placed before it.
        int pos = Arrays.binarySearch(positions, position);
        if (pos < 0) {
            pos = -pos - 1;
        }
        positions = Arrays.copyOf(positions, len);
        values = Arrays.copyOf(values, len);
        slopes = new double[len];
        System.arraycopy(positions, pos, positions, pos + 1, len - pos - 1);
        System.arraycopy(values, pos, values, pos + 1, len - pos - 1);
        positions[pos] = position;
        values[pos] = value;
        for (int i = 1; i < len; i++) {
            slopes[i] = slopes[i - 1] + (positions[i] - positions[i - 1]) * (values[i - 1] + values[i]) / 2;
        }
    }

    /**
     * interpolate the value on the curve
     *
     * @param x is in domain position [0,1]
     * @return returns the range value [0,1]
     *
     */
    public double interpolate(double x) {

        // Keeps x strictly inside (0,1). interpolate then needs a point on each side of x, such as
        // points at 0 and 1, or the index goes out of range.
        if (x <= 0) {
            x = 0.00001;
        } else {
            if (x >= 1) {
                x = 0.999999;
            }
        }
        int insertionPoint = Arrays.binarySearch(positions, x);
        double val = 0;
        if (insertionPoint > 0) {
            return values[insertionPoint];
        }
        if (insertionPoint != 0) {
            insertionPoint = -insertionPoint - 1;
            // Line through the two neighbouring points. With (0,0) and (0.5,1), m = 2 and c = 0,
            // so x = 0.25 gives 0.5.
            double m = (values[insertionPoint] - values[insertionPoint - 1])
                    / (positions[insertionPoint] - positions[insertionPoint - 1]);
            double c = values[insertionPoint - 1] - m * positions[insertionPoint - 1];
            val = c + m * x;
        }
        return val;
    }

    public double waveform(double x) {
        switch (curveType) {
            case 1: //"square":
                // integrate is used as phase. Phase 0.3 gives signum(0.2) = 1, and phase 0.7 gives
                // -1.
                return Math.signum(0.5 - integrate(x) % 1);
            case 2: { //"triangle":
                // Phase 0 gives 0 and phase 0.25 gives 1 - |2 - 2| = 1.
                return 1 - Math.abs((4 * integrate(x) + 1) % 4.0 - 2.0);
            }

            case 3: //"saw":
                return ((2 * integrate(x) + 1) % 2) - 1;
            case 4: //"inv-saw":
                return 1.0 - ((2 * integrate(x) + 1) % 2);
            case 5: // 'cos':
                return Math.cos(2 * Math.PI * integrate(x));
            case 6: // "bounce":
                double naturalEnergyCurve = (1 - Math.abs((4 * integrate(x)) % 4 - 2));
                return 1 - naturalEnergyCurve * naturalEnergyCurve;
            default:
                return Math.sin(2 * Math.PI * integrate(x));
        }
    }


    /**
     * integrate the position x returning the value under the curve betwen 0 and x
     *
     * @param x in range [0, 1 ]
     * @return the value (y) between [0, 1 ]
     */
    public double integrate(double x) {
        if (x < 0) {
            x = 0;
        } else if (x > 1) {
            x = 1;
        }
        int insertionPoint = Arrays.binarySearch(positions, x);

        // An exact hit on an interior point returns its stored offset, a hit on the last point
        // returns 1, and a hit at index 0 returns 0. None uses the segment math.
        if (insertionPoint > 0) {
            return insertionPoint < positions.length - 1 ? slopes[insertionPoint] : 1;
        } else if (insertionPoint == 0) {
            return 0;
        }
        insertionPoint = -insertionPoint - 1;
        double m = (values[insertionPoint] - values[insertionPoint - 1])
                / (positions[insertionPoint] - positions[insertionPoint - 1]);

        // Integral of c + m·t from p to x is c·(x - p) + m·(x² - p²)/2. With points (0,1) and
        // (1,1), m = 0, so x = 0.5 gives 0.5.
        double sumVal = slopes[insertionPoint - 1]
                + (values[insertionPoint - 1] - m * positions[insertionPoint - 1]) * (x - positions[insertionPoint - 1]);
        double area = (x * x - positions[insertionPoint - 1] * positions[insertionPoint - 1]) * m / 2;
        sumVal += area;
        return sumVal;
    }

    public String toString() {
        return StringBuilderHelper.builderOf("pos =").append(Arrays.toString(positions)).append(" period=").append(Arrays.toString(values)).toString();
    }
}
