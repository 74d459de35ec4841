/*
 * Binds each Wish to a wish_item row. It shows the wish content, the money value formatted by
 * CoroutineUtils.formatMoney, and a checkbox set from isRealized. Realized wishes get
 * strike-through on both texts, and all others have it removed.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

public final class WishListAdapter extends BaseQuickAdapter<Wish, BaseViewHolder> {

    public WishListAdapter(List<Wish> data) {
        super(LayoutRes2.wish_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Wish o) {
        Wish item = o;
        int tvWishContent = ViewIds9.tvWishContent;
        // setText returns the holder, so the value text is set on the same holder as the content.
        BaseViewHolder contentHolder = holder.setText(tvWishContent, item.wishContent);
        int tvWishValue = ViewIds9.tvWishValue;
        contentHolder.setText(tvWishValue, CoroutineUtils.formatMoney(item.wishValue, true));
        ((MaterialCheckBox) holder.getView(ViewIds9.wishCheckBox)).setChecked(item.isRealized);
        // 0x10 is the strike-through paint flag
        if (item.isRealized) {
            TextView content = (TextView) holder.getView(tvWishContent);
            // OR sets only the strike-through bit and leaves the TextView's other paint flags as
            // they were.
            content.setPaintFlags(content.getPaintFlags() | 0x10);
            TextView value = (TextView) holder.getView(tvWishValue);
            value.setPaintFlags(value.getPaintFlags() | 0x10);
        } else {
            // Clearing the bit explicitly matters because row views are reused by the
            // RecyclerView. Without it, a row that once showed a realized wish would stay struck
            // through.
            TextView content = (TextView) holder.getView(tvWishContent);
            content.setPaintFlags(content.getPaintFlags() & ~0x10);
            TextView value = (TextView) holder.getView(tvWishValue);
            value.setPaintFlags(value.getPaintFlags() & ~0x10);
        }
    }
}
