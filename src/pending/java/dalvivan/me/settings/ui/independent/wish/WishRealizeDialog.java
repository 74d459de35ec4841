package dalvivan.me.settings.ui.independent.wish;

import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.UnaryFunction;
import dalvivan.me.lightbookkeeping.Unit;
import dalvivan.me.lightbookkeeping.Wish;

/**
 * Item realize handler. It only shows a confirmation; the wish is unchanged unless
 * WishRealizeAction runs.
 */
public final class WishRealizeDialog extends LambdaBase implements UnaryFunction {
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
    MaterialDialog dialog = new MaterialDialog(this.activity, null, 2);
    MaterialDialog.OODOoO(dialog, StringRes.tip, null, 2);
    MaterialDialog.D00O0Oo(dialog, StringRes.wish_realize_confirm, null, null, 6);
    MaterialDialog.O00D(dialog, StringRes.cancel, null, null, 6);
    // Only this entry carries an action; the cancel entry passes none.
    MaterialDialog.DOOOO(dialog, StringRes.wish_menu_realize, null, new WishRealizeAction(this, oldWish), 2);
    dialog.show();
  }
}
