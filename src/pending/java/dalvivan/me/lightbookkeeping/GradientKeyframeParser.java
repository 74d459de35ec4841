/*
 * Turns a flat list of numbers from a JsonReader into GradientColors. The first colorCount groups
 * of four hold a position plus red, green and blue in the 0 to 1 range, scaled to 0 to 255 as
 * opaque colors. Any values after those are read as position and opacity pairs. Each color's alpha
 * is then linearly interpolated from those pairs at the color's own position.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public class GradientKeyframeParser implements ThrowingFunction {
    /**
     * Number of color stops, where -1 means infer it from the data; apply overwrites the field on
     * that first use, so later calls reuse the inferred count.
     */
    public int colorCount;

    public GradientKeyframeParser(int colorCount) {
        this.colorCount = colorCount;
    }

    @Override
    public Object apply(JsonReader reader, float scale) throws JsonIOException2 {
        ArrayList values = new ArrayList();
        // Accepts either a bracketed array or bare values; without the bracket it reads until the
        // enclosing structure has no next element.
        boolean isArray = reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        while(reader.hasNext()) {
            values.add((float)reader.nextDouble());
        }

        if (isArray) {
            reader.endArray();
        }

        if (this.colorCount == -1) {
            // Counts every group of four as a color, so trailing opacity pairs are taken as colors
            // too: 12 values give 3 stops and no opacity pass.
            this.colorCount = values.size() / 4;
        }

        float[] positions = new float[this.colorCount];
        int[] colors = new int[this.colorCount];
        // Red and green carry across loop iterations until the blue entry of the same group builds
        // the color.
        int r = 0;
        int g = 0;

        for(int i = 0; i < this.colorCount * 4; ++i) {
            int colorIndex = i / 4;
            double value = ((Number)values.get(i)).floatValue();
            switch(i % 4) {
                case 0:
                    positions[colorIndex] = (float)value;
                    break;
                case 1:
                    // Truncates rather than rounds, so 0.5 becomes 127.
                    r = (int)(value * 255.0D);
                    break;
                case 2:
                    g = (int)(value * 255.0D);
                    break;
                case 3:
                    // Alpha starts at 255, and the opacity pass below may replace it.
                    colors[colorIndex] = Color.argb(255, r, g, (int)(value * 255.0D));
            }
        }

        GradientColors gradientColors = new GradientColors(positions, colors);
        if (values.size() > this.colorCount * 4) {
            double[] positions1 = new double[(values.size() - this.colorCount * 4) / 2];
            double[] opacities = new double[(values.size() - this.colorCount * 4) / 2];
            int index = 0;

            for(int i = this.colorCount * 4; i < values.size(); ++i) {
                // Parity uses the absolute index, and colorCount*4 is even, so the first leftover
                // value is a position and the next one is its opacity.
                if (i % 2 == 0) {
                    positions1[index] = ((Number)values.get(i)).floatValue();
                } else {
                    opacities[index] = ((Number)values.get(i)).floatValue();
                    ++index;
                }
            }

            for(int i = 0; i < gradientColors.colors.length; ++i) {
                int color = gradientColors.colors[i];
                double position = (double)gradientColors.positions[i];
                double x1 = 0.0D;
                double x0 = 0.0D;
                double y1 = 0.0D;
                double y0 = 0.0D;
                boolean opacityFound = false;

                // Finds the first opacity position at or past the color's position and blends
                // between it and the previous stop.
                for(int j = 1; j < positions1.length; ++j) {
                    double prevPos = positions1[j - 1];
                    double nextPos = positions1[j];
                    if (positions1[j] >= position) {
                        PointF PointF = GeometryUtils.scratchPoint;
                        x1 = position - prevPos;
                        x0 = nextPos - prevPos;
                        // Clamped to 0..1, so a color before the first opacity stop takes the
                        // first opacity. Example: with stops at 0 (opacity 1) and 1 (opacity 0.5),
                        // a color at 1 gives progress 1, opacity 0.5 and alpha 127.
                        double progress = Math.max(0.0D, Math.min(1.0D, x1 / x0));
                        y0 = opacities[j - 1];
                        y1 = (opacities[j] - y0) * progress + y0;
                        opacityFound = true;
                        break;
                    }
                }

                if (!opacityFound) {
                    // No opacity stop reaches the color's position, or there is only one stop, so
                    // the last opacity is used.
                    y1 = opacities[opacities.length - 1];
                }

                // Keeps the RGB and replaces only alpha, so opacity 0.5 gives alpha 127.
                int colorWithAlpha = Color.argb((int)(y1 * 255D), Color.red(color), Color.green(color), Color.blue(color));
                gradientColors.colors[i] = colorWithAlpha;
            }
        }

        return gradientColors;
    }
}
