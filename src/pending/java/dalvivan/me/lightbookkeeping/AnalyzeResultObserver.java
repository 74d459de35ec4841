/*
 * Observer for a list of other-type analysis rows on an AnalyzeDetailFragment. It shows the
 * matching layout only for a non-empty list. The first such list builds the RecyclerView's layout
 * manager and adapter and caches the adapter on the fragment. Later lists either replace the rows
 * or apply a diff, depending on the static AnalyzeDetailViewModel.resetData flag, which is then
 * cleared.
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dalvivan.me.analyze.ui.AnalyzeDetailFragment;
import dalvivan.me.analyze.ui.AnalyzeDetailFragment$subscribeLiveDataResult$7$1;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class AnalyzeResultObserver<T> implements Observer {
   public final AnalyzeDetailFragment fragment;

   @Override
   public void onChanged(Object oinstance){
      List it = (List)oinstance;
      LayoutDataOtherBinding layoutDataOther = AnalyzeDetailFragment.getBinding(this.fragment).layoutDataOther;
      ConstraintLayout root = layoutDataOther.root;
      // Null and empty lists hide the layout and skip everything below, so an existing adapter
      // keeps its old rows.
      CommonUtils.setVisible(root, !(it == null || it.isEmpty()));
      CommonUtils.logDebugWithDefaultTag(null, "其他类型账单数据：" + it, 1);
      if(it != null && !it.isEmpty()) {
         AnalyzeDetailFragment detailFragment = this.fragment;
         RecyclerAdapter adapter = detailFragment.cachedStartDate;
         if(adapter == null) {
            // First data set: set up the list and create its adapter
            AnalyzeDetailFragment$subscribeLiveDataResult$7$1 layoutManager = new AnalyzeDetailFragment$subscribeLiveDataResult$7$1(this,
                    detailFragment.obtainContext());
            RecyclerView recyclerView = AnalyzeDetailFragment.getBinding(this.fragment).layoutDataOther.recyclerViewDetailDataOther;
            recyclerView.setLayoutManager(layoutManager);
            // Cached on the fragment, so only the first non-empty list builds an adapter; later
            // lists take the else branches.
            this.fragment.cachedStartDate = new OtherDataAdapter(it);
            AnalyzeDetailFragment ownerFragment = this.fragment;
            OtherDataAdapter otherAdapter = ownerFragment.cachedStartDate;
            if(otherAdapter != null) {
               // The filter and the click listener are set once, when the adapter is created, and
               // later updates leave them as they are.
               AnalyzeFilter filter = AnalyzeDetailFragment.getAnalyzeFilter(ownerFragment);
               otherAdapter.analyzeFilter = filter;
               otherAdapter.setOnItemClickListener(new AnalyzeCategoryItemClickListener(otherAdapter));
            }

            RecyclerView otherRecyclerView = AnalyzeDetailFragment.getBinding(this.fragment).layoutDataOther.recyclerViewDetailDataOther;
            otherRecyclerView.setAdapter(this.fragment.cachedStartDate);
         } else if(AnalyzeDetailViewModel.resetData) {
            adapter.setNewData(it);
         } else {
            adapter.setDiffData(it);
         }

         // Cleared after each non-empty update, including the first, so one reset request covers
         // one list; empty lists leave it set.
         AnalyzeDetailViewModel.resetData = false;
      }

   }

   public AnalyzeResultObserver(AnalyzeDetailFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
