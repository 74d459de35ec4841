package dalvivan.me.settings.ui.independent.wish;

import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.UnaryFunction;
import dalvivan.me.lightbookkeeping.Unit;
import dalvivan.me.lightbookkeeping.Wish;

/**
 * Item edit handler that opens the shared add dialog in edit mode, prefilled from oldWish.
 */
public final class WishEditDialog extends LambdaBase implements UnaryFunction {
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
    // WishEditAction keeps oldWish so it can tell whether anything changed.
    CommonUtils.showWishAddDialog(this.activity, true, oldWish, new WishEditAction(this, oldWish));
  }
}
