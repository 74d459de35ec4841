/*
 * Holds the paints, path and colours for drawing a shadow. One base colour is turned into three
 * alpha variants, and the first of them colours shadowPaint.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class ShadowPainter {
    public static final int[] edgeColors = new int[3];
    public static final float[] edgeStops = {0.0f, 0.5f, 1.0f};
    public static final int[] cornerColors = new int[4];
    public static final float[] cornerStops = {0.0f, 0.0f, 0.5f, 1.0f};
    public int alpha;
    public int red;
    public int blue;
    public final Path shadowPath = new Path();
    public Paint clearPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint cornerPaint;
    public final Paint edgePaint;

    public ShadowPainter() {
        // Runs before cornerPaint is assigned. This works because setShadowColor only touches the
        // int fields and shadowPaint, which the field initializers have already made.
        setShadowColor(Color.BLACK);
        clearPaint.setColor(0);
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint as it is now, so later changes to cornerPaint do not reach edgePaint.
        edgePaint = new Paint(cornerPaint);
    }

    public void setShadowColor(int darkAlpha40) {
        this.alpha = ColorMath.withAlpha(darkAlpha40, 68);
        this.red = ColorMath.withAlpha(darkAlpha40, 20);
        this.blue = ColorMath.withAlpha(darkAlpha40, 0);
        shadowPaint.setColor(alpha);
    }
}
