/*
 * Opens a popup anchored to the clicked view with three filter choices for the wish list: all,
 * realized and not realized. Each choice is a Function1. If the activity's adapter exists, the
 * choice replaces the adapter's data with the activity's full wishes list or with a filtered list
 * built from it. It then sets the filter label to match. None of the filters modify the activity's
 * wishes list, so choosing all again restores every wish.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.independent.wish.WishListActivity;

public final class WishFilterClickListener implements View.OnClickListener {
    public final WishListActivity this$0;

    public WishFilterClickListener(WishListActivity wishListActivity) {
        this.this$0 = wishListActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new helper is built on every click, so each tap gets its own popup with fresh
        // listeners bound to the activity.
        PopupHelper popupHelper = new PopupHelper(this.this$0);
        NullChecks.checkNotNullExpressionValue(view, "it");
        popupHelper.setAnchor(view);
        popupHelper.inflateContentView(LayoutRes2.wish_filter_popup);
        popupHelper.setOnClickListener(ViewIds9.tvWishAll, new ShowAllWishAction(view));
        popupHelper.setOnClickListener(ViewIds9.tvWishRealized, new ShowRealizedWishAction(view));
        popupHelper.setOnClickListener(ViewIds9.tvWishNotRealize, new ShowUnrealizedWishAction(view));
        // Shown last, once the layout is inflated and all three choices are wired.
        popupHelper.show();
    }

    final class ShowRealizedWishAction extends Lambda implements Function1 {
        final View $view;

        ShowRealizedWishAction(View view) {
            super(1);
            this.$view = view;
        }

        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View view) {
            NullChecks.checkNotNullParameter(view, "it");
            WishListAdapter adapter = WishFilterClickListener.this.this$0.adapter;
            // With no adapter yet, the list update is skipped but the filter label below is still
            // changed.
            if (adapter != null) {
                // Built fresh from the activity's wishes in their original order. For example,
                // wishes A (realized), B (not) and C (realized) give [A, C].
                ArrayList<Object> realizedWishes = new ArrayList<>();
                for (Object wish : WishFilterClickListener.this.this$0.wishes) {
                    if (((Wish) wish).isRealized) {
                        realizedWishes.add(wish);
                    }
                }
                adapter.setNewInstance((java.util.List) realizedWishes);
            }
            TextView textView = WishFilterClickListener.this.this$0.getSelfPageVB().filterView;
            // Throws if the binding has no filter label view, before any text is set.
            NullChecks.checkNotNullExpressionValue(textView, "selfPageVB.tvWishFilter");
            textView.setText(WishFilterClickListener.this.this$0.getString(StringRes.wish_realized));
        }
    }

    final class ShowUnrealizedWishAction extends Lambda implements Function1 {
        final View $view;

        ShowUnrealizedWishAction(View view) {
            super(1);
            this.$view = view;
        }

        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View view) {
            NullChecks.checkNotNullParameter(view, "it");
            WishListAdapter adapter = WishFilterClickListener.this.this$0.adapter;
            if (adapter != null) {
                ArrayList<Object> unrealizedWishes = new ArrayList<>();
                for (Object wish : WishFilterClickListener.this.this$0.wishes) {
                    // This test is the exact negation of the realized filter, so every wish
                    // appears in exactly one of the two filtered lists. The example above gives
                    // [B].
                    if (!((Wish) wish).isRealized) {
                        unrealizedWishes.add(wish);
                    }
                }
                adapter.setNewInstance((java.util.List) unrealizedWishes);
            }
            TextView textView = WishFilterClickListener.this.this$0.getSelfPageVB().filterView;
            NullChecks.checkNotNullExpressionValue(textView, "selfPageVB.tvWishFilter");
            textView.setText(WishFilterClickListener.this.this$0.getString(StringRes.wish_realizing));
        }
    }

    public final class ShowAllWishAction extends Lambda implements Function1 {
        final View $view;

        ShowAllWishAction(View view) {
            super(1);
            this.$view = view;
        }

        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View view) {
            NullChecks.checkNotNullParameter(view, "it");
            WishListAdapter adapter = WishFilterClickListener.this.this$0.adapter;
            if (adapter != null) {
                // Passes the activity's wishes list itself rather than a filtered copy, so this is
                // the only choice that shows every wish.
                adapter.setNewInstance(WishFilterClickListener.this.this$0.wishes);
            }
            TextView textView = WishFilterClickListener.this.this$0.getSelfPageVB().filterView;
            NullChecks.checkNotNullExpressionValue(textView, "selfPageVB.tvWishFilter");
            textView.setText(WishFilterClickListener.this.this$0.getString(StringRes.all));
        }
    }
}
