/*
 * Callback for the settle page, with its behaviour chosen by the kind given at construction. Kind
 * 0 handles a dialog closing, kind 1 handles the result of a settle operation, and any other kind
 * handles the result of a delete. The two result branches show a localized success message for a
 * success result and the carried error for an error state. Any other result type does nothing, and
 * every branch returns the shared unit value.
 */
package dalvivan.me.lightbookkeeping;

public final class SettleDeleteCallback implements ObjectFunction {

    /**
     * 0 is dialog close, 1 is settle result, and any other value is delete result.
     */
    public final int kind;

    public final SettlePage presenter;

    public SettleDeleteCallback(SettlePage settlePage, int i) {
        this.kind = i;
        this.presenter = settlePage;
    }

    @Override
    public final Object invoke(Object obj) {
        SettlePage settlePage = this.presenter;
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter((DialogBuilder) obj, "it");
                // Closing the dialog drops the page's selected account book.
                settlePage.accountBook = null;
                return UnitResult.INSTANCE;
            case 1: {
                LoadResult result = (LoadResult) obj;
                NullChecks.checkNotNull(result);
                // The success payload is cast to the unit type but not used; only the settle
                // success message is shown.
                if (result instanceof LoadResult.IosBackupResultSuccess) {
                    UnitResult unit = (UnitResult) ((LoadResult.IosBackupResultSuccess) result).data;
                    String message = settlePage.getStringRes(StringRes2.settle_success);
                    NullChecks.checkNotNullExpressionValue(message, "getString(...)");
                    settlePage.showMessage(message);
                }
                // An error state passes its error to the page for display. Loading or other states
                // fall through with no effect.
                if (result instanceof LoadResult.ErrorState) {
                    settlePage.showError(((LoadResult.ErrorState) result).error);
                }
                return UnitResult.INSTANCE;
            }
            default: {
                LoadResult result = (LoadResult) obj;
                NullChecks.checkNotNull(result);
                // Same handling as the settle branch, except that it shows the delete success
                // message.
                if (result instanceof LoadResult.IosBackupResultSuccess) {
                    UnitResult unit = (UnitResult) ((LoadResult.IosBackupResultSuccess) result).data;
                    String message = settlePage.getStringRes(StringRes2.delete_success);
                    NullChecks.checkNotNullExpressionValue(message, "getString(...)");
                    settlePage.showMessage(message);
                }
                if (result instanceof LoadResult.ErrorState) {
                    settlePage.showError(((LoadResult.ErrorState) result).error);
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
