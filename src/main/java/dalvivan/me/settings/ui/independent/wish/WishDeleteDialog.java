/*
 * Shows a confirmation dialog before a wish is deleted and hands the confirmed wish to
 * WishDeleteAction. The activity stores one instance as onDeleteClick, and each invocation builds
 * a fresh dialog for the wish it is given.
 */
package dalvivan.me.settings.ui.independent.wish;

import dalvivan.me.lightbookkeeping.DialogUtils;
import kotlin.jvm.internal.Lambda;
import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.StringRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import dalvivan.me.lightbookkeeping.Wish;

public final class WishDeleteDialog extends Lambda implements Function1 {
  public final WishListActivity activity;

  public WishDeleteDialog(WishListActivity wishListActivity) {
    super(1);
    this.activity = wishListActivity;
  }

  @Override
  public Object invoke(Object o) {
    invoke((Wish) o);
    return Unit.INSTANCE;
  }

  public final void invoke(Wish wish) {
    NullChecks.checkNotNullParameter(wish, "wish");
    MaterialDialog dialog = new MaterialDialog(this.activity, com.afollestad.materialdialogs.ModalDialog.INSTANCE);
    DialogUtils.INSTANCE.attachContext(dialog, this.activity.getSelf());
    dialog.title(StringRes.tip, null);

    // Realized and unrealized wishes get separate confirmation texts; only the message differs,
    // while the buttons and the action stay the same.
    if (wish.isRealized) {
      dialog.message(StringRes.wish_realized_delete_confirm, null, null);
    } else {
      dialog.message(StringRes.wish_delete_confirm, null, null);
    }

    // Cancel has no callback, so dismissing the dialog leaves the wish untouched.
    dialog.negativeButton(StringRes.cancel, null, null);
    dialog.positiveButton(StringRes.delete, null, new WishDeleteAction(this, wish));
    dialog.show();
  }
}
