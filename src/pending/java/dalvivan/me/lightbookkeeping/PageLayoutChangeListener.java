/*
 * One-shot layout-change listener that passes a CalendarPageCallback to the adapter's Oo0DDD
 * method once the watched FrameLayout has a parent. Until then, each layout change is ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class PageLayoutChangeListener implements View.OnLayoutChangeListener {
    public final FragmentStateAdapter adapter;
    public final FrameLayout layout;
    public final CalendarPageCallback page;

    public PageLayoutChangeListener(FragmentStateAdapter adapter, FrameLayout layout, CalendarPageCallback page) {
        this.adapter = adapter;
        this.layout = layout;
        this.page = page;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Wait until the container is attached before handing the page to the adapter
        if (this.layout.getParent() != null) {
            // Unregistering from the layout before the hand-off means later layout passes of that
            // container no longer reach Oo0DDD through this listener.
            this.layout.removeOnLayoutChangeListener(this);
            this.adapter.Oo0DDD(this.page);
        }
    }
}
