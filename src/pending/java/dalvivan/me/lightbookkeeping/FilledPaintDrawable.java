/*
 * Abstract Drawable base that owns one anti-aliased fill Paint. Alpha and color filter calls are
 * applied to that Paint, which subclasses draw with.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class FilledPaintDrawable extends Drawable {

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    public Paint paint = new Paint();

    public FilledPaintDrawable() {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-5592406);
    }
}
