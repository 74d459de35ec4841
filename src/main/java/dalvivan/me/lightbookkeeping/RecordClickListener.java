/*
 * Opens the record at a tapped row of a RecordListAdapter by passing that row's data entry to
 * RecordNavigator.navigateToRecord.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class RecordClickListener implements OnItemClickListener {
  public final RecordListAdapter adapter;

  @Override
  public final void onItemClick(BaseQuickAdapter<?, ?> recyclerAdapter, View view, int position) {
    // The callback's adapter and view arguments are only checked for null and never used
    // afterwards; the stored adapter is used instead.
    Intrinsics.checkNotNullParameter(recyclerAdapter, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
    // Items of type -99 ignore clicks. Any other position is read straight from the adapter's data.
    if (adapter.getItemViewType(position) == -99) {
      return;
    }

    // position must be a valid index into getData(), otherwise get throws.
    RecordNavigator.navigateToRecord(adapter.getData().get(position));
  }

  public RecordClickListener(RecordListAdapter listAdapter) {
    this.adapter = listAdapter;
  }
}
