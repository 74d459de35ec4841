/*
 * Piecewise-linear interpolation over a table where row i of yValues holds the values, one per
 * dimension, at sample point xValues[i]. Every lookup assumes xValues ascend, finds the first
 * segment whose upper end reaches v, and blends or differences its two rows; a v outside the table
 * clamps to the first or last row, so the ends give flat values. The constructor only stores the
 * arrays, and the other methods read them directly.
 */
package dalvivan.me.lightbookkeeping;

public class TableInterpolator extends CurveBase {
    public double[] xValues;
    public double[][] yValues;

    /**
     * Keeps both arrays by reference, so later changes by the caller show through; y must have at
     * least one row, since y[0] is read for its width.
     */
    public TableInterpolator(double[] x, double[][] y) {
        int dim = y[0].length;
        xValues = x;
        yValues = y;
        if (dim > 2) {
            double last = 0.0;
            double cumulated = 0.0;

            for(int i = 0; i < x.length; ++i) {
                double d0 = y[i][0];
                double d1 = y[i][0];
                if (i > 0) {
                    double delta = Math.hypot(d0 - last, d1 - cumulated);
                }

                last = d0;
                cumulated = d1;
            }
        }
    }

    @Override
    public void fillSlope(double v, double[] slope) {
        int count = xValues.length;
        int dimensionality = yValues[0].length;
        if (v <= xValues[0]) {
            v = xValues[0];
        } else if (v >= xValues[count - 1]) {
            v = xValues[count - 1];
        }

        for(int i = 0; i < count - 1; ++i) {
            if (v <= xValues[i + 1]) {
                double h = xValues[i + 1] - xValues[i];
                double t = xValues[i];

                for(int j = 0; j < dimensionality; ++j) {
                    double a = (yValues[i][j]);
                    double b = (yValues[i + 1][j]);
                    slope[j] = (b - a) / h;
                }
                break;
            }
        }

    }

    @Override
    public double interpolate(double v, int j) {
        int count = xValues.length;
        if (v <= xValues[0]) {
            return yValues[0][j];
        } else if (v >= xValues[count - 1]) {
            return yValues[count - 1][j];
        } else {
            for(int i = 0; i < count - 1; ++i) {
                if (v == xValues[i]) {
                    return yValues[i][j];
                }

                if (v < xValues[i + 1]) {
                    double x_lo = xValues[i];
                    double x_hi = xValues[i + 1];
                    double x_v = (v - x_lo) / (x_hi - x_lo);
                    double y_lo = (yValues[i][j]);
                    double y_hi = (yValues[i + 1][j]);
                    return (1.0 - x_v) * y_lo + y_hi * x_v;
                }
            }
            return 0.0;
        }
    }

    @Override
    public double[] getXValues() {
        return xValues;
    }

    @Override
    public double slope(double v, int j) {
        int count = xValues.length;
        if (v < xValues[0]) {
            v = xValues[0];
        } else if (v >= xValues[count - 1]) {
            v = xValues[count - 1];
        }

        double x_lo, x_hi;
        for(int i = 0; i < count - 1; ++i) {
            x_lo = xValues[i];
            if (v <= xValues[i + 1]) {
                x_hi = xValues[i + 1];
                double y_lo = yValues[i][j];
                double y_hi = yValues[i + 1][j];
                return (y_hi - y_lo) / (x_hi - x_lo);
            }
        }
        return 0.0;
    }

    @Override
    public void interpolateToFloats(double v, float[] floats) {
        int count = xValues.length;
        int dim = yValues[0].length;
        if (v <= xValues[0]) {
            for(int j = 0; j < dim; ++j) {
                floats[j] = (float) yValues[0][j];
            }
        } else if (v >= xValues[count - 1]) {
            for(int j = 0; j < dim; ++j) {
                floats[j] = (float) yValues[count - 1][j];
            }
        } else {
            for(int  i = 0; i < count - 1; ++i) {
                if (v == xValues[i]) {
                    for(int j = 0; j < dim; ++j) {
                        floats[j] = (float)yValues[i][j];
                    }
                }

                if (v < xValues[i + 1]) {
                    double x_lo = xValues[i];
                    double x_hi = xValues[i + 1];
                    double x_v = (v - x_lo) / (x_hi - x_lo);

                    for(int j = 0; j < dim; ++j) {
                        double y_lo = (yValues[i][j]);
                        double y_hi = (yValues[i + 1][j]);
                        floats[j] = (float) ((1.0 - x_v) * y_lo + y_hi * x_v);
                    }
                    break;
                }
            }

        }
    }

    @Override
    public void interpolateToArray(double v, double[] outputs) {
        int count = xValues.length;
        int dim = yValues[0].length;
        if (v <= xValues[0]) {
            for(int j = 0; j < dim; ++j) {
                outputs[j] = yValues[0][j];
            }
        } else if (v >= xValues[count - 1]) {
            for(int j = 0; j < dim; ++j) {
                outputs[j] = yValues[count - 1][j];
            }
        } else {
            for(int  i = 0; i < count - 1; ++i) {
                if (v == xValues[i]) {
                    for(int j = 0; j < dim; ++j) {
                        outputs[j] = yValues[i][j];
                    }
                }

                if (v < xValues[i + 1]) {
                    double x_lo = xValues[i];
                    double x_hi = xValues[i + 1];
                    double x_v = (v - x_lo) / (x_hi - x_lo);

                    for(int j = 0; j < dim; ++j) {
                        double y_lo = (yValues[i][j]);
                        double y_hi = (yValues[i + 1][j]);
                        outputs[j] = (1.0 - x_v) * y_lo + y_hi * x_v;
                    }
                    break;
                }
            }

        }
    }
}
