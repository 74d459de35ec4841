package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

/**
 * Confirm callback from a dialog that deletes the debt captured at creation.
 */
public final class DebtDeleteAction extends LambdaBase implements SingleArgCallback {
    public final DebtDetailActivity this$0;
    public final Asset $debt$inlined;

    public DebtDeleteAction(DebtDetailActivity debtDetailActivity, Asset asset) {
        super(1);
        this.this$0 = debtDetailActivity;
        this.$debt$inlined = asset;
    }

    @Override
    public Object invoke(Object dialog) {
        invoke((AppDialog) dialog);
        return UnitResult.INSTANCE;
    }

    public final void invoke(AppDialog dialog) {
        NullChecks.checkNotNullParameter(dialog, "it");
        DebtDetailViewModel viewModel = this.this$0.getViewModel();
        // The delete block and the follow-up block go to a single launch call. The dialog argument
        // is checked for null but not otherwise used.
        viewModel.launch(new DebtDeleteBlock(viewModel, this.$debt$inlined, null), new DebtFollowUpBlock(viewModel, null), true);
    }
}
