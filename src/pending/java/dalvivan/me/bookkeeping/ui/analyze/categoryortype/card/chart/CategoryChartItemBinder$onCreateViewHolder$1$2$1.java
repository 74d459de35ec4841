/*
 * Vertical, non-reversed linear layout manager that refuses vertical scrolling, so the nested rank
 * list does not scroll on its own.
 */
package dalvivan.me.bookkeeping.ui.analyze.categoryortype.card.chart;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class CategoryChartItemBinder$onCreateViewHolder$1$2$1 extends LinearLayoutManager {
    public CategoryChartItemBinder$onCreateViewHolder$1$2$1(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
