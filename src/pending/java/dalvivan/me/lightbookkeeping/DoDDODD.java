/*
 * Click listener tied to one BaseViewHolder. On click it reads the holder's adapter position and
 * stops if there is none. It shifts the position down by one when the adapter's D0DODOD0O()
 * returns true, then looks up that element in the adapter's oOoO0o list. Last, it runs null checks
 * on the provider, holder and view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

public final class DoDDODD implements View.OnClickListener {
    public DoDDODD(OoOD0OD adapter, BaseViewHolder holder, ODo00Oooo0 provider) {
        super();
        this.oODD = adapter;
        this.OD = holder;
        this.D00O0Oo = provider;
    }

    public final void onClick(View v) {
        int pos2 = this.OD.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which a holder reports when it is not bound to an item.
        if (pos2 == -1) {
            return;
        }

        // For example, adapter position 3 becomes 2 when D0DODOD0O() is true and stays 3
        // otherwise.
        int position = pos2 - (this.oODD.D0DODOD0O() ? 1 : 0);
        ODo00Oooo0 provider = this.D00O0Oo;
        BaseViewHolder holder = this.OD;
        oDO0ODDD.OD(v, "v");
        this.oODD.oOoO0o.get(position);
        Objects.requireNonNull(provider);
        oDO0ODDD.D00O0Oo(holder, "helper");
        oDO0ODDD.D00O0Oo(v, "view");
    }

    public final OoOD0OD oODD;

    public final BaseViewHolder OD;

    public final ODo00Oooo0 D00O0Oo;
}
