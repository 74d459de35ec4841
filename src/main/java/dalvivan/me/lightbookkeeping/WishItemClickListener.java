/*
 * Handles a tap on a wish row. It reads the tapped Wish from the adapter's data, then opens a
 * modal options dialog on the host's activity. The option list and its callback class depend on
 * whether the wish is already realized. The option the user picks comes back through
 * OptionChecked, which passes that same Wish to the matching activity callback: detail, realize,
 * edit or delete.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.settings.ui.independent.wish.WishListActivity;
import dalvivan.me.settings.ui.independent.wish.WishesObserver;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WishItemClickListener implements OnItemClickListener {
    public final WishListAdapter adapter;
    public final WishesObserver host;

    public WishItemClickListener(WishListAdapter adapter, WishesObserver host) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override public final void onItemClick(BaseQuickAdapter<?, ?> recyclerAdapter,
                                            View view, int position) {
        Intrinsics.checkNotNullParameter(recyclerAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // position indexes the adapter's current data list. A position outside it throws
        // IndexOutOfBoundsException.
        final Wish wish = adapter.getData().get(position);
        WishListActivity activity = host.activity;
        // The realized flag is read once here and picks which option list is shown.
        boolean realized = wish.isRealized;

        // Forwards the chosen option to the matching action of the activity.
        final class OptionChecked extends Lambda implements Function1 {
            /**
             * The Wish found at click time, so every chosen action works on this object even if
             * the list changes while the dialog is open.
             */
            public final Wish itemWish;

            /**
             * Generic entry point: casts to WishAction, which throws for any other type, and
             * returns Unit.
             */
            @Override public Object invoke(Object o) {
                invoke((WishAction) o);
                return Unit.INSTANCE;
            }

            public final void invoke(WishAction option) {
                Intrinsics.checkNotNullParameter(option, "option");
                // The ordinal decides the action: 0 detail, 1 realize, 2 edit, 3 delete.
                // Reordering WishAction changes which action runs, and any other ordinal does
                // nothing.
                switch (option.ordinal()) {
                    case 0:
                        WishItemClickListener.this.host.activity.onDetailClick.invoke(itemWish);
                        break;
                    case 1:
                        WishItemClickListener.this.host.activity.onRealizeClick.invoke(itemWish);
                        break;
                    case 2:
                        WishItemClickListener.this.host.activity.onEditClick.invoke(itemWish);
                        break;
                    case 3:
                        WishItemClickListener.this.host.activity.onDeleteClick.invoke(itemWish);
                        break;
                }
            }

            public OptionChecked(Wish itemWish) {
                super(1);
                this.itemWish = itemWish;
            }
        }
        OptionChecked checked = new OptionChecked(wish);
        // Both values are checked for null before the dialog is built.
        Intrinsics.checkNotNullParameter(activity, "$this$createWishOptionDialog");
        Intrinsics.checkNotNullParameter(checked, "checked");
        MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        // Realized wishes show R.array.wish_option_realized through WishItemDialogListener. The
        // others show R.array.wish_option_realizing through WishMenuCallback. Both forward the
        // choice to checked.
        if (realized) {
            DialogUtils.showListItems(dialog, R.array.wish_option_realized, null, null, false,
                    new WishItemDialogListener(dialog, realized, checked), 14);
        } else {
            DialogUtils.showListItems(dialog, R.array.wish_option_realizing, null, null, false,
                    new WishMenuCallback(dialog, realized, checked), 14);
        }
        // The dialog is shown only after its list and listener are attached.
        dialog.show();
    }
}
