/*
 * Handles an androidx.lifecycle Observer change by one of two paths, chosen by kind, which is
 * fixed at construction: kind 0 passes the new value, as a List, to
 * BillBatchEditActivity.setupWithRecords for the target activity, and every other kind treats the
 * target as a HomeFragment and sets up its recycler view with the fragment's header adapter and a
 * WrapContentLinearLayoutManager.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager;
import dalvivan.me.bookkeeping.ui.batchedit.BillBatchEditActivity;

public final class ChangeObserver implements Observer {
  public final int kind;
  public final Object target;

  public ChangeObserver(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object o) {
    if (kind == 0) {
      BillBatchEditActivity.setupWithRecords((BillBatchEditActivity) target, (List) o);
      return;
    }
    // Target and value are cast without checks, so a kind that does not match the target ends in
    // ClassCastException.
    HomeFragment fragment = (HomeFragment) target;
    String n = (String) o;
    ViewBinding binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    // The fragment's binding must be a RecyclerContainerBinding for this cast to hold.
    ViewUtils.setupRecyclerView(
        ((RecyclerContainerBinding) binding).recyclerView,
        fragment.headerAdapter,
        new WrapContentLinearLayoutManager(fragment.requireContext()));
  }
}
