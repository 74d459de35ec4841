/*
 * Groups a ViewPager2 with its ScrollEventAdapter and RecyclerView, all fixed in the constructor,
 * alongside mutable drag bookkeeping: a VelocityTracker, pointer id, touch slop, a timestamp and
 * an initial position.
 */
package dalvivan.me.lightbookkeeping;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ScrollEventAdapter;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerDragState {
    public VelocityTracker velocityTracker;
    public final ViewPager2 pager;
    public final ScrollEventAdapter scrollEventAdapter;
    public final RecyclerView recyclerView;
    public int activePointerId;
    public int touchSlop;
    public long fakeDragTime;
    public float initialPosition;

    /**
     * The constructor leaves every mutable field at its default of null or zero, and it stores the
     * RecyclerViewImpl argument as a plain RecyclerView.
     */
    public PagerDragState(ViewPager2 pager, ScrollEventAdapter scrollEventAdapter,
            ViewPager2.RecyclerViewImpl recyclerView) {
        this.pager = pager;
        this.scrollEventAdapter = scrollEventAdapter;
        this.recyclerView = recyclerView;
    }
}
