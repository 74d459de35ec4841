package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.settings.ui.independent.wish.WishListActivity;

public final class WishSubmitLambda extends LambdaBase implements Function2 {
    public final WishListActivity activity;

    public WishSubmitLambda(WishListActivity wishListActivity) {
        super(2);
        this.activity = wishListActivity;
    }

    /**
     * Builds a wish with a fresh id, the given amount and the current time, then adds it through
     * the activity's view model.
     */
    public final void invoke(String str, double d) {
        Intrinsics.checkNotNullParameter(str, "wishContent");
        Wish wish = new Wish(CoroutineUtils.generateId(), str, d, System.currentTimeMillis(), false, -1L);
        WishViewModel viewModel = this.activity.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(wish, "wish");
        viewModel.launch(new AddWishTask(viewModel, false, wish, null), new AddWishCallback(viewModel, null), true);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Generic Function2 entry. The second argument may be any Number and is converted to
        // double.
        invoke((String) obj, ((Number) obj2).doubleValue());
        return Unit.INSTANCE;
    }
}
