/*
 * One-argument callback that, when invoked with a dialog, starts the bank card backup on the
 * activity's view model for the stored card. The generic invoke casts its argument to AppDialog,
 * delegates to the typed overload and returns the unit value.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.BankCard;
import dalvivan.me.settings.ui.independent.bankcard.BankCardBackupActivity;

public final class BackupBankCardHandler extends LambdaBase implements UnaryFunction {
    public final BankCardBackupActivity activity;
    public final BankCard card;

    @Override
    public Object invoke(Object it) {
        invoke((AppDialog) it);
        return UnitValue.INSTANCE;
    }

    public final void invoke(AppDialog it) {
        NullChecks.checkParameterNotNull(it, "it");
        BankCardBackupViewModel viewModel = this.activity.getViewModel();
        // The request block and the result block share the same view model; the trailing true is
        // passed straight to launch.
        viewModel.launch(new BankCardRequestBlock(viewModel, this.card, null), new BankCardResultBlock(viewModel, null), true);
    }

    public BackupBankCardHandler(BankCardBackupActivity activity, BankCard card) {
        // Passes 1 to the base, matching the single parameter of invoke.
        super(1);
        this.activity = activity;
        this.card = card;
    }
}
