package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.settings.ui.independent.wish.WishListActivity;
import dalvivan.me.settings.ui.independent.wish.WishListActivity$Host;

/**
 * Tapping a wish opens an option dialog. Which option list is shown depends on whether the wish is
 * realized.
 */
public final class WishItemClickListener implements OnItemClickListener {
    public final WishListAdapter adapter;
    public final WishListActivity$Host host;

    public WishItemClickListener(WishListAdapter adapter, WishListActivity$Host host) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override public final void onItemClick(BaseQuickAdapter<?, ?> recyclerAdapter,
                                            View view, int position) {
        Intrinsics.checkNotNullParameter(recyclerAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // position indexes adapter.data directly, so it must be within the list's bounds.
        final Wish wish = adapter.data.get(position);
        WishListActivity activity = host.this$0;
        // The realized state is read once, at tap time. The dialog uses this snapshot.
        boolean realized = wish.isRealized;

        // Forwards the chosen option to the matching action of the activity.
        final class OptionChecked extends Lambda implements Function1 {
            public final Wish itemWish;

            @Override public Object invoke(Object o) {
                invoke((WishAction) o);
                return Unit.INSTANCE;
            }

            public final void invoke(WishAction option) {
                Intrinsics.checkNotNullParameter(option, "option");
                // The ordinal decides the action: 0 edit, 1 realize, 2 detail, 3 delete.
                // Reordering WishAction changes which action runs, and any other ordinal does
                // nothing.
                switch (option.ordinal()) {
                    case 0:
                        WishItemClickListener.this.host.this$0.onEditClick.invoke(itemWish);
                        break;
                    case 1:
                        WishItemClickListener.this.host.this$0.onRealizeClick.invoke(itemWish);
                        break;
                    case 2:
                        WishItemClickListener.this.host.this$0.onDetailClick.invoke(itemWish);
                        break;
                    case 3:
                        WishItemClickListener.this.host.this$0.onDeleteClick.invoke(itemWish);
                        break;
                }
            }

            public OptionChecked(Wish itemWish) {
                super(1);
                this.itemWish = itemWish;
            }
        }
        // The tapped wish is captured here, so the chosen action applies to it even if adapter
        // data changes before the user picks.
        OptionChecked checked = new OptionChecked(wish);
        Intrinsics.checkNotNullParameter(activity, "$this$createWishOptionDialog");
        Intrinsics.checkNotNullParameter(checked, "checked");
        MaterialDialog dialog = new MaterialDialog(activity, OD.OOO);
        // Realized and unrealized wishes get different option arrays and listeners. Each listener
        // receives the same checked callback.
        if (realized) {
            DialogListExtKt.listItems$default(dialog, R.array.wish_option_realized, null, null, false,
                    new RealizedOptionListener(dialog, realized, checked), 14);
        } else {
            DialogListExtKt.listItems$default(dialog, R.array.wish_option_realizing, null, null, false,
                    new RealizingOptionListener(dialog, realized, checked), 14);
        }
        dialog.show();
    }
}
