/*
 * Long-click listener for one view holder of an adapter. It maps the holder to its item position,
 * resolves the item and the per-view-type object from the adapter, and returns false.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

public final class ItemLongClickListener3 implements View.OnLongClickListener {

    public final OoOD0OD adapter;
    public final BaseViewHolder holder;

    public ItemLongClickListener3(OoOD0OD adapter, BaseViewHolder baseViewHolder) {
        this.adapter = adapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final boolean onLongClick(View it) {
        int adapterPosition = this.holder.getAdapterPosition();
        // -1 is RecyclerView's NO_POSITION, reported when the holder has no current position.
        if (adapterPosition == -1) {
            return false;
        }
        // For example, adapter position 5 with D0DODOD0O() true gives index 4.
        int pos = adapterPosition - (this.adapter.D0DODOD0O() ? 1 : 0);
        int viewType = this.holder.getItemViewType();
        ODo00Oooo0 genericBase =
                (ODo00Oooo0) this.adapter.OoO().get(viewType);
        BaseViewHolder holder = this.holder;
        oDO0ODDD.OD(it, "it");
        this.adapter.oOoO0o.get(pos);
        Objects.requireNonNull(genericBase);
        oDO0ODDD.D00O0Oo(holder, "helper");
        oDO0ODDD.D00O0Oo(it, "view");
        return false;
    }
}
