/*
 * One Function1 callback class whose branch value, fixed at construction, picks one of three
 * dialog actions; every branch returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class ImageTipDialogCallback implements Function1 {
    // Selects which of the callbacks below this instance runs
    public final int branch;
    public final SheetDialog dialog;

    public ImageTipDialogCallback(SheetDialog sheetDialog, int i) {
        this.branch = i;
        this.dialog = sheetDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.branch;
        SheetDialog sheetDialog = this.dialog;
        switch (i) {
            // Branch 0 expects the dialog itself as its argument. It shows an alert in the
            // dialog's context with a title, description, image address and help address, then
            // dismisses the sheet.
            case 0:
                SheetDialog it = (SheetDialog) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                Context context = sheetDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                AlertDialogHelper.show(context, false, "账单图片", "为账单添加图片备注，最多可添加3张图片，可用来记录美食/商品、发票凭证等。", "https://files.app.example/raw/master/pro/billimage.jpg", "https://wiki.app.example/#/doc/pro/bill-image");
                sheetDialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                // Branch 1 dismisses only on true; false leaves the sheet open.
                boolean dismiss = (Boolean) obj;
                int i2 = NewRecordActivity.requestCode;
                if (dismiss) {
                    sheetDialog.dismiss();
                }
                return Unit.INSTANCE;
            default:
                // Any other branch value enables or disables the negative button; a null argument
                // fails on unboxing.
                boolean enabled = (Boolean) obj;
                sheetDialog.setButtonEnabled(DialogButton.NEGATIVE, enabled);
                return Unit.INSTANCE;
        }
    }
}
