/*
 * Abstract drawing element bound to an indicator data object. Subclasses draw the background,
 * items and labels and report the item size, and the renderer field links the element to an
 * indicator drawable.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ChartElement<S extends ProgressIndicatorBase> {

  public ChartElement(S data) {
    this.data = data;
  }

  public abstract void drawLabel(Canvas canvas, float labelX);

  public abstract void drawItem(Canvas canvas, Paint paint, float itemX, float itemY, int color);

  public abstract int getItemWidth();

  public abstract int getItemHeight();

  public abstract void drawBackground(Canvas canvas, Paint paint);

  public S data;
  public IndicatorDrawable renderer;
}
