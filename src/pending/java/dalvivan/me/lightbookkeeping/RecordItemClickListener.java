package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class RecordItemClickListener implements OnItemClickListener {
    public final RecordWithPropertyAdapter owner;

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The position indexes owner.items directly and must be within its bounds. The adapter and
        // view arguments are ignored.
        RecordNavigator.navigateToRecord(this.owner.items.get(position).record);
    }

    public RecordItemClickListener(RecordWithPropertyAdapter owner) {
        this.owner = owner;
    }
}
