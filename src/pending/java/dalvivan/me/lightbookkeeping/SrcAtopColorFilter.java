/*
 * Color filter that paints one color over drawn content in SRC_ATOP mode while keeping the
 * content's alpha.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class SrcAtopColorFilter extends PorterDuffColorFilter {
    public SrcAtopColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
