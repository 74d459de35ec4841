/*
 * Item-click handler for the year list that marks the tapped year as selected in the same adapter
 * it reads from.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class YearClickListener implements NestRecyclerViewListener {

    public final StringListAdapter yearAdapter;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter and view arguments are unused beyond this null check.
        NullChecks.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        NullChecks.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The position indexes the adapter's items list directly, so an out-of-range position
        // throws IndexOutOfBoundsException.
        String selectedYear = this.yearAdapter.items.get(position);
        this.yearAdapter.selectItem(selectedYear);
    }

    public YearClickListener(StringListAdapter yearAdapter) {
        this.yearAdapter = yearAdapter;
    }
}
