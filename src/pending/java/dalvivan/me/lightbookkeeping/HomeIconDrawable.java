/*
 * Draws the outline of a downward arrow, a vertical stem from the top edge and two diagonal arms
 * meeting at the bottom centre, with stroke thickness scaled to the width.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class HomeIconDrawable extends IconDrawable {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public final Path outlinePath = new Path();

    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // The outline is only rebuilt when the bounds change
        if (cachedWidth != width || cachedHeight != height) {
            // Integer division: a 225-wide box gives a stroke of 30, a 100-wide box gives 13.
            int lineWidth = width * 30 / 225;
            float halfStroke = (float) lineWidth / 2;
            // Offset of a 45-degree edge across the stroke; 30 times the cosine of 45 degrees is
            // about 21.2.
            float z = (float) lineWidth * 0.70710677f;
            outlinePath.reset();
            outlinePath.moveTo(width / 2f, height);
            outlinePath.lineTo(0f, height / 2f);
            outlinePath.lineTo(z, height / 2f - z);
            // Height where the inner arm edges meet the stem; for a 225 by 225 box it is 225 -
            // 42.4 - 15, about 167.6.
            float h2 = height  - lineWidth / 0.70710677f - halfStroke;
            outlinePath.lineTo(width / 2f - halfStroke, h2);
            outlinePath.lineTo(width / 2f - halfStroke, 0f);
            outlinePath.lineTo(width / 2f + halfStroke, 0f);
            outlinePath.lineTo(width / 2f + halfStroke, h2);
            outlinePath.lineTo(width - z, height / 2f - z);
            outlinePath.lineTo(width,height / 2f);
            outlinePath.close();
            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.drawPath(outlinePath, paint);
    }
}
