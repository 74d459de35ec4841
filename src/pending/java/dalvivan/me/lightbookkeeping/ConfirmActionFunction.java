/*
 * Runs one of two no-argument actions chosen by kind, reading its two inputs from untyped fields
 * whose real types depend on that kind.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillTempActivity;

public final class ConfirmActionFunction implements NoArgFunction {
    // selects which callback body runs
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfirmActionFunction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the first body; every other value, including negatives, falls to default,
        // and a mismatch between kind and the stored objects fails with a ClassCastException at
        // the casts.
        switch (this.kind) {
            case 0:
                AutoBillTempActivity activity = (AutoBillTempActivity) this.first;
                BillRecord record = (BillRecord) this.second;
                int i = AutoBillTempActivity.defaultFlag;
                DialogBuilder dialogBuilder = new DialogBuilder(activity);

                dialogBuilder.show(new BillMapper(activity, record, 2));
                return VoidResult.INSTANCE;
            default:
                ActionCallback3 callback = (ActionCallback3) this.first;
                SheetDialog sheetDialog = (SheetDialog) this.second;
                // The callback runs before the sheet is dismissed, so it executes while the sheet
                // is still showing.
                callback.invoke();
                sheetDialog.dismiss();
                return VoidResult.INSTANCE;
        }
    }
}
