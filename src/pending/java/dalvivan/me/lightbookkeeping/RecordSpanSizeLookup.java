/*
 * Span sizes for a grid of records: item type 0 takes one span and any other type takes five.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.GridLayoutManager;

public final class RecordSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridItemAdapter helper;

    public RecordSpanSizeLookup(GridItemAdapter helper) {
        this.helper = helper;
    }

    @Override
    public final int getSpanSize(int position) {
        return helper.getItemType(position) != 0 ? 5 : 1;
    }
}
