package dalvivan.me.settings.ui.independent.wish;

import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.Unit;
import dalvivan.me.lightbookkeeping.UnaryFunction;
import dalvivan.me.lightbookkeeping.Wish;

/**
 * Item delete handler. It asks for confirmation first, and nothing is deleted unless
 * WishDeleteAction runs.
 */
public final class WishDeleteDialog extends LambdaBase implements UnaryFunction {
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
    MaterialDialog dialog = new MaterialDialog(this.activity, null, 2);
    // Tied to the activity's lifecycle through getSelf.
    DialogUtils.setLifecycleOwner(dialog, this.activity.getSelf());
    MaterialDialog.OODOoO(dialog, StringRes.tip, null, 2);

    // Realized wishes get a different confirmation text from pending ones.
    if (wish.isRealized) {
      MaterialDialog.D00O0Oo(dialog, StringRes.wish_realized_delete_confirm, null, null, 6);
    } else {
      MaterialDialog.D00O0Oo(dialog, StringRes.wish_delete_confirm, null, null, 6);
    }

    MaterialDialog.O00D(dialog, StringRes.cancel, null, null, 6);
    // Only this entry carries an action; the cancel entry above passes none.
    MaterialDialog.DOOOO(dialog, StringRes.delete, null, new WishDeleteAction(this, wish), 2);
    dialog.show();
  }
}
