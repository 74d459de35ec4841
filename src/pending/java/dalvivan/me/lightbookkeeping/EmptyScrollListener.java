/*
 * Nested scroll listener whose onScrollChange does nothing, so registering it has no effect on
 * scrolling.
 */
package dalvivan.me.lightbookkeeping;

import androidx.core.widget.NestedScrollView;

public class EmptyScrollListener implements NestedScrollView.OnScrollChangeListener {

    public EmptyScrollListener(ScrollCallback scrollCallback) {
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }
}
