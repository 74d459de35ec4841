/*
 * Runs when the positive button of the delete confirmation is pressed, and starts deleting the
 * wish that was captured when WishDeleteDialog built that dialog. It reaches the view model
 * through the dialog's activity, so it uses the same lazily created WishViewModel as the rest of
 * the screen; the dialog passed to invoke is only checked for null.
 */
package dalvivan.me.settings.ui.independent.wish;

import java.util.Objects;

import dalvivan.me.lightbookkeeping.DeleteWishErrorContinuation;
import dalvivan.me.lightbookkeeping.DeleteWishSuspend;
import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.NullChecks;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import dalvivan.me.lightbookkeeping.Wish;
import dalvivan.me.lightbookkeeping.WishViewModel;

public final class WishDeleteAction extends Lambda implements Function1 {
  public final Wish wish;

  public final WishDeleteDialog dialog;

  @Override
  public Object invoke(Object o) {
    invoke((MaterialDialog) o);
    return Unit.INSTANCE;
  }

  public final void invoke(MaterialDialog it) {
    NullChecks.checkNotNullParameter(it, "it");
    WishViewModel viewModel = this.dialog.activity.getViewModel();
    Wish wishToDelete = this.wish;
    Objects.requireNonNull(viewModel);
    NullChecks.checkNotNullParameter(wishToDelete, "wish");
    // Nothing is shown from here; delete toasts on this screen come from the activity's
    // deleteResult observer.
    viewModel.launch(new DeleteWishSuspend(viewModel, wishToDelete, null), new DeleteWishErrorContinuation(viewModel, null), true);
  }

  public WishDeleteAction(WishDeleteDialog wishDeleteDialog, Wish wish) {
    super(1);
    this.dialog = wishDeleteDialog;
    this.wish = wish;
  }
}
