/*
 * Receives the content and value entered in the edit dialog for an existing wish and saves them
 * only if either one changed. The generic invoke unwraps the boxed arguments, so the value may
 * arrive as any Number and is read as a double.
 */
package dalvivan.me.settings.ui.independent.wish;

import java.util.Objects;

import dalvivan.me.lightbookkeeping.NullChecks;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.SaveWishCoroutine;
import dalvivan.me.lightbookkeeping.WishSaveErrorCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import dalvivan.me.lightbookkeeping.Wish;
import dalvivan.me.lightbookkeeping.WishViewModel;

public final class WishEditAction extends Lambda implements Function2 {
  public final Wish oldWish;

  public final WishEditDialog dialog;

  public WishEditAction(WishEditDialog wishEditDialog, Wish wish) {
    super(2);
    this.dialog = wishEditDialog;
    this.oldWish = wish;
  }

  @Override
  public Object invoke(Object content, Object value) {
    invoke((String) content, ((Number) value).doubleValue());
    return Unit.INSTANCE;
  }

  public final void invoke(String wishContent, double wishValue) {
    NullChecks.checkNotNullParameter(wishContent, "wishContent");
    // A change in either field triggers a save: Bike and 500.0 resubmitted unchanged as Bike and
    // 500.0 does nothing, while Bike and 600.0 launches a save.
    if (!NullChecks.areEqual(wishContent, this.oldWish.wishContent) || wishValue != this.oldWish.wishValue) {
      // The new content and value are written to the object returned by Wish.copy rather than to
      // oldWish.
      Wish wish = Wish.copy(this.oldWish, null, null, 0.0, 0L, false, 0L, 63);

      NullChecks.checkNotNullParameter(wishContent, "<set-?>");
      wish.wishContent = (wishContent);
      wish.wishValue = wishValue;

      WishViewModel viewModel = this.dialog.activity.getViewModel();
      Objects.requireNonNull(viewModel);
      NullChecks.checkNotNullParameter(wish, "wish");
      viewModel.launch(new SaveWishCoroutine(viewModel, true, wish, null), new WishSaveErrorCoroutine(viewModel, null), true);
    }
  }
}
