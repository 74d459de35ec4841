package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class RecordClickListener implements OnItemClickListener {
  public final RecordListAdapter adapter;

  @Override
  public final void onItemClick(RecyclerAdapter<?, ?> recyclerAdapter, View view, int position) {
    ParamChecks.checkNotNull(recyclerAdapter, "<anonymous parameter 0>");
    ParamChecks.checkNotNull(view, "<anonymous parameter 1>");
    // Items of type -99 ignore clicks. Any other position is read straight from adapter.items.
    if (adapter.getItemType(position) == -99) {
      return;
    }

    RecordNavigator.navigateToRecord(adapter.items.get(position).record);
  }

  public RecordClickListener(RecordListAdapter listAdapter) {
    this.adapter = listAdapter;
  }
}
