/*
 * Span-size rule for a grid list: it asks the category adapter for each position's item type and
 * sizes the cell from that type.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ItemTypeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CategoryAdapter typeSource;

    public ItemTypeSpanSizeLookup(CategoryAdapter typeSource) {
        super();
        this.typeSource = typeSource;
    }

    @Override
    public int getSpanSize(int position) {
        // Item type 0 takes 5 spans and any other type takes 1, so a type-0 item at position 0
        // gets 5.
        return this.typeSource.getItemType(position) != 0 ? 1 : 5;
    }
}
