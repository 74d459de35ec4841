/*
 * Reacts to each wish list from the view model: it logs the list, stores the converted list on the
 * activity and shows it in the recycler view. The first non-null list creates the adapter together
 * with its empty-state view, item animation and click handler, and later lists only replace the
 * adapter's data. A null emission is ignored, which leaves the previous list and filter label in
 * place.
 */
package dalvivan.me.settings.ui.independent.wish;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.List;

import dalvivan.me.lightbookkeeping.CalendarTabPartsKt;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.AssetTabViews;
import dalvivan.me.lightbookkeeping.WishListActivityBinding;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.DrawableIds5;
import dalvivan.me.lightbookkeeping.Wish;
import dalvivan.me.lightbookkeeping.WishConverter;
import dalvivan.me.lightbookkeeping.WishItemClickListener;
import dalvivan.me.lightbookkeeping.WishListAdapter;
import dalvivan.me.lightbookkeeping.WishItemAnimator;

public final class WishesObserver<T> implements Observer {
  public final WishListActivity activity;

  @Override
  public void onChanged(Object t) {
    List<Wish> it = (List<Wish>) t;
    AppUtils.logInfoWithDefaultTag(null, "所有愿望：" + it, 1);
    WishListActivity wishListActivity = this.activity;
    // A null list skips everything below, including the reset of the filter label.
    if (it != null) {
      wishListActivity.wishes = WishConverter.convert(it);

      WishListActivity listActivity = this.activity;
      WishListAdapter currentAdapter = listActivity.adapter;
      // A first list of three wishes builds the adapter here; a second list of two then reaches
      // setList on that same adapter.
      if (currentAdapter == null) {
        WishListAdapter adapter = new WishListAdapter(listActivity.wishes);
        View createEmptyView = AssetTabViews.INSTANCE.createEmptyView(this.activity, DrawableIds5.placeholder_wish_empty, StringRes.wish_placeholder_empty);

        // The empty-state view and the recycler view from the page binding are attached before the
        // animation and the click listener are set.
        CalendarTabPartsKt.attachAnimationAdapter(adapter, createEmptyView, null, this.activity.getSelfPageVB().recyclerView, null);

        adapter.setAdapterAnimation(new WishItemAnimator());
        adapter.setOnItemClickListener(new WishItemClickListener(adapter, this));
        this.activity.adapter = adapter;
      } else {
        currentAdapter.setList(this.activity.wishes);
      }
      TextView tvWishFilter = this.activity.getSelfPageVB().filterView;
      NullChecks.checkNotNullExpressionValue(tvWishFilter, "selfPageVB.tvWishFilter");
      // Every non-null emission resets the filter label to the all string.
      tvWishFilter.setText(this.activity.getString(StringRes.all));
    }
  }

  public WishesObserver(WishListActivity wishListActivity) {
    this.activity = wishListActivity;
  }
}
