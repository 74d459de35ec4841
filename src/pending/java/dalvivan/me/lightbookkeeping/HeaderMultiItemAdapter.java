/*
 * Adapter base that lets data items use a header or footer layout as their own view type;
 * header-typed items are bound by subclass hooks, fully or with payloads, and all other items by
 * the base adapter.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderMultiItemAdapter<T extends ListItem, VH extends BaseViewHolder> extends BaseItemAdapter<T, VH> {
    /**
     * Registers the header layout as item type -99 and the footer layout as item type -100.
     */
    public HeaderMultiItemAdapter(ArrayList<T> data,
                                     @LayoutRes int headerResId, @LayoutRes int footerResId) {
        super(data);
        addItemType(-99, headerResId);
        addItemType(-100, footerResId);
    }

    @Override
    public final boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == -99;
    }

    /**
     * Does nothing beyond the null checks unless a subclass overrides it, so partial updates to
     * header-typed items are otherwise dropped.
     */
    public void convertPayloads(VH helper, T item, List<Object> payloads) {
        NullChecks.checkNotNullParameter(item, "item");
        NullChecks.checkNotNullParameter(payloads, "payloads");
    }

    public abstract void convertHeader(VH holder, T item);

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == -99) {
            // Shifts the adapter position past the base adapter's own header view: with one
            // present, position 3 reads data item 2.
            int index = position - (hasHeader() ? 1 : 0);
            convertHeader(holder, (T) data.get(index));
        }
        else super.onBindViewHolder(holder, position);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        NullChecks.checkNotNullParameter(payloads, "payloads");
        // An empty payload list means a full rebind, so it falls back to the two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
        else {
            if (holder.getItemViewType() == -99) {
                int index = position - (hasHeader() ? 1 : 0);
                convertPayloads(holder, (T) data.get(index), payloads);
            }
            else super.onBindViewHolder(holder, position, payloads);
        }
    }
}
