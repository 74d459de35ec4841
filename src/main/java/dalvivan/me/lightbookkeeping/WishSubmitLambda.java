/*
 * Kotlin two-argument function that turns a wish text and amount into a new Wish stamped with the
 * current time, then hands it to the activity's view model to save in a coroutine.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.independent.wish.WishListActivity;

public final class WishSubmitLambda extends Lambda implements Function2 {
    public final WishListActivity activity;

    public WishSubmitLambda(WishListActivity wishListActivity) {
        super(2);
        this.activity = wishListActivity;
    }

    public final void invoke(String str, double d) {
        Intrinsics.checkNotNullParameter(str, "wishContent");
        Wish wish = new Wish(RecordDetailExtKt.generateId(), str, d, System.currentTimeMillis(), false, -1L);
        WishViewModel viewModel = this.activity.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(wish, "wish");
        viewModel.launch(new SaveWishCoroutine(viewModel, false, wish, null), new WishSaveErrorCoroutine(viewModel, null), true);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Generic bridge: the second argument must be a Number, which is unboxed to double, and
        // Unit is returned as Kotlin expects.
        invoke((String) obj, ((Number) obj2).doubleValue());
        return Unit.INSTANCE;
    }
}
