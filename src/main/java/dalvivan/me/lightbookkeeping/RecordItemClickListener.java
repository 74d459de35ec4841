/*
 * Opens the record behind a tapped row of a RecordWithPropertyAdapter list by handing that record
 * to RecordNavigator.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class RecordItemClickListener implements OnItemClickListener {
    public final RecordWithPropertyAdapter owner;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The position indexes the owner's current data list, so it must be in range when the
        // click arrives; the two checks above throw on null even though neither value is used.
        RecordNavigator.navigateToRecord(this.owner.getData().get(position).getRecord());
    }

    public RecordItemClickListener(RecordWithPropertyAdapter owner) {
        this.owner = owner;
    }
}
