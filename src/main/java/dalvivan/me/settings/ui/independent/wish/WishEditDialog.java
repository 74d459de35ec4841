/*
 * Opens the shared add/edit wish dialog in edit mode by passing true and the wish itself, and
 * routes the submitted values to WishEditAction, which compares them with that same wish. The
 * activity keeps one instance as onEditClick.
 */
package dalvivan.me.settings.ui.independent.wish;

import dalvivan.me.lightbookkeeping.WishPartsKt;
import dalvivan.me.lightbookkeeping.NullChecks;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.Wish;

public final class WishEditDialog extends Lambda implements Function1 {
  public final WishListActivity activity;

  public WishEditDialog(WishListActivity wishListActivity) {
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
    WishPartsKt.showWishAddDialog(this.activity, true, oldWish, new WishEditAction(this, oldWish));
  }
}
