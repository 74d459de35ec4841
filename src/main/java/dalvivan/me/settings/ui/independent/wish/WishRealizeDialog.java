/*
 * Asks for confirmation before a wish is marked realized and passes the confirmed wish to
 * WishRealizeAction; the activity holds one instance as onRealizeClick.
 */
package dalvivan.me.settings.ui.independent.wish;

import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.NullChecks;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.Wish;

public final class WishRealizeDialog extends Lambda implements Function1 {
  public final WishListActivity activity;

  public WishRealizeDialog(WishListActivity wishListActivity) {
    super(1);
    this.activity = wishListActivity;
  }

  @Override
  public Object invoke(Object o) {
    invoke((Wish) o);
    return Unit.INSTANCE;
  }

  public final void invoke(Wish oldWish) {
    NullChecks.checkNotNullParameter(oldWish, "oldWish");
    MaterialDialog dialog = new MaterialDialog(this.activity, com.afollestad.materialdialogs.ModalDialog.INSTANCE);
    dialog.title(StringRes.tip, null);
    // Unlike the delete dialog, the message here does not depend on the wish's state, and the
    // positive button uses the realize menu label.
    dialog.message(StringRes.wish_realize_confirm, null, null);
    // Cancel has no callback, so closing the dialog leaves the wish as it is.
    dialog.negativeButton(StringRes.cancel, null, null);
    dialog.positiveButton(StringRes.wish_menu_realize, null, new WishRealizeAction(this, oldWish));
    dialog.show();
  }
}
