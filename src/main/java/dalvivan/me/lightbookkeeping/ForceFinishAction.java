package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

/**
 * Confirm callback from a dialog that force-finishes the debt captured at creation.
 */
public final class ForceFinishAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DebtDetailActivity this$0;
    public final Asset $debt$inlined;

    public ForceFinishAction(DebtDetailActivity debtDetailActivity, Asset asset) {
        super(1);
        this.this$0 = debtDetailActivity;
        this.$debt$inlined = asset;
    }

    @Override
    public Object invoke(Object dialog) {
        invoke((MaterialDialog) dialog);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog dialog) {
        NullChecks.checkNotNullParameter(dialog, "it");
        DebtViewModel viewModel = this.this$0.getDebtViewModel();
        // The force-finish block and the follow-up block go to one launch call. The dialog argument
        // is checked for null but not otherwise used.
        viewModel.launch(new ForceFinishBlock(viewModel, this.$debt$inlined, null), new ErrorHandlerCoroutine(viewModel, null), true);
    }
}
