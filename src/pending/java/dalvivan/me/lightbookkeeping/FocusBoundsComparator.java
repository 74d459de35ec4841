/*
 * Orders items by their on-screen bounds, read through a FocusStrategy$BoundsAdapter. Items
 * compare by top first, then left, then bottom, then right, and the left and right steps are
 * flipped when reversed is set.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Rect;

import androidx.customview.widget.FocusStrategy$BoundsAdapter;

import java.util.Comparator;

public class FocusBoundsComparator<T> implements Comparator<T> {
    public final boolean reversed;
    public final FocusStrategy$BoundsAdapter<T> boundsAdapter;
    /**
     * Both rects are overwritten on every compare, so a single instance must not be used by two
     * sorts running at the same time.
     */
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();

    public FocusBoundsComparator(boolean reversed, FocusStrategy$BoundsAdapter<T> boundsAdapter) {
        this.reversed = reversed;
        this.boundsAdapter = boundsAdapter;
    }

    @Override
    public int compare(T left, T right) {
        final Rect rect1 = firstBounds;
        final Rect rect2 = secondBounds;
        boundsAdapter.obtainBounds(left, rect1);
        boundsAdapter.obtainBounds(right, rect2);
        if (rect1.top < rect2.top) {
            return -1;
        } else if (rect1.top > rect2.top) {
            return 1;
        } else if (rect1.left < rect2.left) {
            // For example, with equal tops and lefts of 10 and 20, the result is -1 normally and 1
            // when reversed.
            return reversed ? 1 : -1;
        } else if (rect1.left > rect2.left) {
            return reversed ? -1 : 1;
        } else if (rect1.bottom < rect2.bottom) {
            return -1;
        } else if (rect1.bottom > rect2.bottom) {
            return 1;
        } else if (rect1.right < rect2.right) {
            return reversed ? 1 : -1;
        } else if (rect1.right > rect2.right) {
            return reversed ? -1 : 1;
        } else {
            // The bounds are the same so we can't order them
            return 0;
        }
    }
}
