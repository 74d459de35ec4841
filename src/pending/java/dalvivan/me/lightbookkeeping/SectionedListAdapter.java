/*
 * Multi-type list adapter that registers view type -99 for header rows and -100 for footer rows.
 * Rows of type -99 are bound through the subclass's convertItem; every other type goes to the
 * parent's binding.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SectionedListAdapter<T extends ListItem, VH extends BaseViewHolder> extends MultiTypeAdapter<T, VH> {
    public final int headerLayoutId;

    public abstract void convertItem(VH vh, T t);

    public SectionedListAdapter(int headerLayoutId, int footerLayoutId, List<T> items) {
        super(items);
        this.headerLayoutId = headerLayoutId;
        addItemType(-99, headerLayoutId);
        addItemType(-100, footerLayoutId);
    }

    @Override
    public boolean isFixedViewType(int viewType) {
        // Marking -99 as fixed makes the parent treat those rows like its own fixed views, which
        // is why both onBindViewHolder overrides bind them themselves.
        return super.isFixedViewType(viewType)
            || viewType == -99;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (holder.getItemViewType() == -99) {
            // The position includes the adapter's header layout when one exists, so one is
            // subtracted: with a header, position 3 reads item 2.
            int index = position - (hasHeaderLayout() ? 1 : 0);
            convertItem(holder, getItem(index));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // Empty payloads mean a full rebind. For -99 rows that do have payloads, only null checks
        // run and nothing is rebound.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == -99) {
            int index = position - (hasHeaderLayout() ? 1 : 0);
            T item = getItem(index);
            Intrinsics.checkNotNullParameter(holder, "helper");
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(payloads, "payloads");
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
