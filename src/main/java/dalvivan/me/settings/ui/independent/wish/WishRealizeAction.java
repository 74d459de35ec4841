/*
 * Runs when the user confirms in the realize dialog and starts realizing the wish that was
 * captured when WishRealizeDialog built it. It goes through the dialog's activity to the shared
 * WishViewModel, and the dialog passed to invoke is only checked for null.
 */
package dalvivan.me.settings.ui.independent.wish;

import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.Wish;
import dalvivan.me.lightbookkeeping.WishViewModel;
import dalvivan.me.lightbookkeeping.NullChecks;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.RealizeWishCallback;
import dalvivan.me.lightbookkeeping.RealizeWishLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WishRealizeAction extends Lambda implements Function1 {
  public final Wish oldWish;

  public final WishRealizeDialog dialog;

  @Override
  public Object invoke(Object o) {
    invoke((MaterialDialog) o);
    return Unit.INSTANCE;
  }

  public final void invoke(MaterialDialog it) {
    NullChecks.checkNotNullParameter(it, "it");
    WishViewModel viewModel = this.dialog.activity.getViewModel();
    Wish wish = this.oldWish;
    Objects.requireNonNull(viewModel);
    NullChecks.checkNotNullParameter(wish, "wish");
    // No feedback is given here; realize toasts on this screen come from the activity's
    // realizeResult observer.
    viewModel.launch(new RealizeWishLambda(viewModel, wish, null), new RealizeWishCallback(viewModel, null), true);
  }

  public WishRealizeAction(WishRealizeDialog wishRealizeDialog, Wish wish) {
    super(1);
    this.dialog = wishRealizeDialog;
    this.oldWish = wish;
  }
}
