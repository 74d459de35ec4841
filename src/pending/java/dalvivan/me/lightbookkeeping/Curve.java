package dalvivan.me.lightbookkeeping;

/** A curve through a set of knots, each knot mapped to an array of values. */
public abstract class Curve {

    /** Returns the first value of the curve at {@code x}. */
    public abstract double getValue(double x);

    /** Returns the slope of the first value of the curve at {@code x}. */
    public abstract double getSlope(double x);

    /** Returns the knots of the curve. */
    public abstract double[] getKnots();

    /** Computes the values at {@code x} and stores them in {@code results}. */
    public abstract void getValue(double x, float[] results);

    /** Computes the values at {@code x} and stores them in {@code results}. */
    public abstract void getValue(double x, double[] results);

    /** Computes the slopes at {@code x} and stores them in {@code results}. */
    public abstract void getSlope(double x, double[] results);

    /**
     * Creates a curve of the given type represented by the given knots and values.
     *
     * <p>Type 0 creates a {@link MonotoneCurve}, type 2 (or a single knot) a
     * {@link SinglePointCurve}, any other type a {@link SplineCurve}.
     *
     * @param type The curve type to create.
     * @param knots The positions of the points on the axis.
     * @param values Entry i is the array of values for the knot at index i in knots.
     * @return The created curve.
     */
    public static Curve create(int type, double[] knots, double[][] values) {
        // A single knot overrides the requested type, so one knot always yields a
        // SinglePointCurve, even for type 0.
        if (knots.length == 1) {
            type = 2;
        }
        switch (type) {
            case 2:
                SinglePointCurve singlePointCurve = new SinglePointCurve();
                singlePointCurve.x = knots[0];
                // Only the first knot and its value row are kept, so type 2 with several knots
                // ignores all but the first.
                singlePointCurve.values = values[0];
                return singlePointCurve;
            case 0:
                return new MonotoneCurve(knots, values);
            default:
                SplineCurve splineCurve = new SplineCurve();
                splineCurve.extrapolate = true;
                // The slope buffer is sized from the first knot's value count, so each values row
                // should have that same length.
                int length = values[0].length;
                splineCurve.slopeBuffer = new double[length];
                // The knots and values arrays are stored by reference, so later changes by the
                // caller show up in the curve.
                splineCurve.knots = knots;
                splineCurve.values = values;
                if (length > 2) {
                    // The distances are computed but not kept.
                    double previous = 0.0;
                    for (int i = 0; i < knots.length; i++) {
                        double current = values[i][0];
                        if (i > 0) {
                            Math.hypot(current - previous, current - previous);
                        }
                        previous = current;
                    }
                }
                return splineCurve;
        }
    }

    /** A curve that with just a single point on it. */
    public static final class SinglePointCurve extends Curve {
        public double x;
        public double[] values;

        @Override
        public double getValue(double x) {
            // The curve is constant: x is ignored and the first value is returned everywhere.
            return values[0];
        }

        @Override
        public double getSlope(double x) {
            return 0.0;
        }

        @Override
        public double[] getKnots() {
            // A new array is built on each call, so callers may change it without affecting the
            // curve.
            return new double[] {x};
        }

        @Override
        public void getValue(double x, float[] results) {
            // results must hold at least values.length entries; entries beyond that are left
            // untouched.
            for (int i = 0; i < values.length; i++) {
                results[i] = (float) values[i];
            }
        }

        @Override
        public void getValue(double x, double[] results) {
            // Throws IndexOutOfBoundsException if results is shorter than values.
            System.arraycopy(values, 0, results, 0, values.length);
        }

        @Override
        public void getSlope(double x, double[] results) {
            for (int i = 0; i < values.length; i++) {
                results[i] = 0;
            }
        }
    }
}
