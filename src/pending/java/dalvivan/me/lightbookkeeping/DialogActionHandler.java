/*
 * Handles dialog callbacks for three uses, picked by the id given at construction. Each case casts
 * the incoming argument to the type it expects and works on the dialog captured at construction.
 * Every case returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.Button;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.bookkeeping.ui.budget.BudgetSettleActivity;
import dalvivan.me.sync.ui.backup.BackupActivity;

public final class DialogActionHandler implements ValueCallback {
    public final int id;
    public final SheetDialog dialog;

    public DialogActionHandler(SheetDialog sheetDialog, int i) {
        this.id = i;
        this.dialog = sheetDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        SheetDialog sheetDialog = this.dialog;
        switch (i) {
            case 0:
                DialogBuilder dialogBuilder = (DialogBuilder) obj;
                Intrinsics.checkNotNullParameter(dialogBuilder, "it");
                // The shared AppPreferences is created and stored in the holder on first use.
                // Later reads then see the same instance.
                AppPreferences appPreferences = AppPreferencesHolder.appPreferences;
                if (appPreferences == null) {
                    appPreferences = new AppPreferences();
                    AppPreferencesHolder.appPreferences = appPreferences;
                }
                String assetOrderInPick = appPreferences.getAssetOrderInPick();
                // The dialog is dismissed only when a non-empty asset order is stored, and that
                // order is cleared first. With a null or empty value, the dialog stays open and
                // nothing is written.
                if (assetOrderInPick != null && !StringUtils3.isEmpty(assetOrderInPick)) {
                    AppPreferences appPreferences2 = AppPreferencesHolder.appPreferences;
                    if (appPreferences2 == null) {
                        appPreferences2 = new AppPreferences();
                        AppPreferencesHolder.appPreferences = appPreferences2;
                    }
                    appPreferences2.setAssetOrderInPick((String) null);
                    sheetDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 1:
                // The argument is a count. The positive button is enabled only when it is above
                // zero: 0 disables it and 3 enables it.
                int intValue = ((Integer) obj).intValue();
                int backupCode = BackupActivity.backupCode;
                Button button = sheetDialog.getButton(ButtonType.POSITIVE);
                if (button != null) {
                    ViewUtils.setEnabled(button, intValue > 0);
                }
                return Unit.INSTANCE;
            default:
                // The argument is only null-checked. The dialog that gets dismissed is the one
                // captured at construction, not the argument.
                SheetDialog sheetDialog2 = (SheetDialog) obj;
                int budgetCode = BudgetSettleActivity.budgetCode;
                Intrinsics.checkNotNullParameter(sheetDialog2, "it");
                sheetDialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
