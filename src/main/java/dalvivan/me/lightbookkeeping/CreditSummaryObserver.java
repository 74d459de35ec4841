/*
 * Reacts to a new list of per-period credit summaries for CreditDetailActivity. It stops the
 * loading indicators and the pull-to-refresh, then wraps each summary with its period taken from
 * the activity's period list. On a first load or while editing, it replaces the adapter data,
 * selects the first row and queries that period's child records. Otherwise it moves children
 * already loaded from the current rows onto the new wrappers and applies the list as a diff. Every
 * call ends by clearing the activity's editing flag.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dalvivan.me.base.database.forlist.CreditAssetPeriodSummary;
import dalvivan.me.bookkeeping.ui.assets.credit.CreditDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CreditSummaryObserver implements Observer<List<CreditAssetPeriodSummary>> {
   public final CreditDetailActivity activity;

   @Override
   public void onChanged(List<CreditAssetPeriodSummary> t) {
      List it = (List)t;
      AppUtils.logDebugWithDefaultTag(null, "OVERVIEW OF EACH CREDIT ACCOUNT：" + it, 1);
      this.activity.setLoading(false);
      // The loading flag is cleared and the loading view hidden before the data is bound, so both
      // happen even if the list is empty.
      this.activity.showLoading(false, R.string.loading_tip_default);
      ViewBinding binding = ((BaseViewBindingActivity)this.activity).binding;
      // finishRefresh needs the view binding to exist; a null binding throws here before any data
      // is touched.
      Intrinsics.checkNotNull(binding);
      ((CreditDetailActivityBinding)binding).refreshLayout.finishRefresh();
      List items = (List)(new ArrayList());
      Intrinsics.checkNotNullExpressionValue(it, "it");
      Iterator summaries = ((Iterable)it).iterator();

      while(summaries.hasNext()) {
         CreditAssetPeriodSummary summary = (CreditAssetPeriodSummary)summaries.next();
         // Periods are 1-based positions in activity.periods. Example: a summary for period 3
         // reads periods.get(2). A period of 0, or one greater than the list size, throws
         // IndexOutOfBoundsException.
         int periodNumber = summary.getPeriod();
         // Each wrapper starts with its own empty children list, which the merge below may fill.
         items.add(new CreditAssetPeriodSummaryWrapper(summary, this.activity.periods.get(periodNumber - 1), (List)(new ArrayList())));
      }

      // isEditing is read here, before setEditing(false) at the end, so an edit forces exactly one
      // full replacement.
      if (this.activity.adapter.getData().isEmpty() || this.activity.isEditing()) {
         this.activity.adapter.setNewData(items);
         if (!items.isEmpty()) {
            this.activity.setSelectedIndex(0);
            // Only the first period's children are queried, matching selected index 0.
            CreditDetailExtKt.queryChildRecords(this.activity, CreditDetailExtKt.buildQueryParam(((CreditAssetPeriodSummaryWrapper)items.get(0)).period));
         }
      } else {
         List currentData = this.activity.adapter.getItems();
         boolean isEmpty;
         // A null or empty current list skips the merge, but the new items are still applied
         // through the diff below.
         if (currentData != null && !currentData.isEmpty()) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         // Carry the loaded children over to the new items; each keeps its fresh summary
         if (!isEmpty) {
            Map dataMap = (Map)(new HashMap());
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
               CreditAssetPeriodSummaryWrapper e = (CreditAssetPeriodSummaryWrapper)iterator.next();
               // Keyed by period. If two new items share a period, the later one replaces the
               // earlier in the map, and only that one receives carried-over children.
               dataMap.put(e.period, e);
            }

            iterator = ((Iterable)currentData).iterator();

            while(iterator.hasNext()) {
               Object current = iterator.next();
               if (current instanceof CreditAssetPeriodSummaryWrapper) {
                  CreditAssetPeriodSummaryWrapper dataItem = (CreditAssetPeriodSummaryWrapper)current;
                  CreditAssetPeriodSummaryWrapper itemDataItem = (CreditAssetPeriodSummaryWrapper)dataMap.get(dataItem.period);
                  if (itemDataItem != null) {
                     boolean noChildren = true;
                     Collection children = dataItem.children;
                     // Current rows with no loaded children leave the matching new item's empty
                     // list unchanged.
                     if (children != null && !children.isEmpty()) {
                        noChildren = false;
                     }

                     if (!noChildren) {
                        itemDataItem.children.clear();
                        itemDataItem.children.addAll(dataItem.children);
                     }
                  }
               }
            }
         }

         // A fresh copy is passed, so the adapter's list is not the same object as items.
         this.activity.adapter.setDiffNewData(new ArrayList(items), null);
      }

      this.activity.setEditing(false);
   }

   public CreditSummaryObserver(CreditDetailActivity activity) {
      this.activity = activity;
   }
}
