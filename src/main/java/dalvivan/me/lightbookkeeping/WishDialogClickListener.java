/*
 * On the confirm click, validates a dialog's name and value fields and shows a toast while leaving
 * the dialog open when the name is blank or the value is blank, unparsable or zero. Otherwise it
 * passes the name and the parsed number to onConfirm and dismisses the dialog.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function2;

public final class WishDialogClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;
    public final AppCompatEditText nameEdit;
    public final AppCompatEditText valueEdit;
    public final Function2 onConfirm;
    public final boolean showItemContent;
    public final Context context;

    public WishDialogClickListener(MaterialDialog appDialog, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, Context context, boolean z, Wish wish, Function2 function2) {
        this.dialog = appDialog;
        this.nameEdit = appCompatEditText2;
        this.valueEdit = appCompatEditText3;
        this.context = context;
        this.showItemContent = z;
        this.onConfirm = function2;
    }

    @Override
    public final void onClick(View view) {
        String textContent = CommonUtils.getTextContent(this.nameEdit);
        String textContent2 = CommonUtils.getTextContent(this.valueEdit);
        // Parsed before the checks, so the same result decides both the validation and the value
        // passed to onConfirm.
        Double value = UiExtKt.parseDoubleOrNull(textContent2);
        if (StringUtils.isBlank(textContent)) {
            // showItemContent selects the edit-mode wording of the message; both paths end the
            // click without confirming.
            if (this.showItemContent) {
                Context context = this.context;
                UiUtilsKt.toastShort(context, context.getString(R.string.wish_content_empty_edit));
                return;
            }
            Context context2 = this.context;
            UiUtilsKt.toastShort(context2, context2.getString(R.string.wish_content_empty));
        } else if (StringUtils.isBlank(textContent2) || value == null || value == 0.0d) {
            if (this.showItemContent) {
                Context context3 = this.context;
                UiUtilsKt.toastShort(context3, context3.getString(R.string.wish_value_empty_edit));
                return;
            }
            Context context4 = this.context;
            UiUtilsKt.toastShort(context4, context4.getString(R.string.wish_value_empty));
        } else {
            // The dialog is dismissed only after the callback returns, so it stays open if the
            // callback throws.
            this.onConfirm.invoke(textContent, value);
            this.dialog.dismiss();
        }
    }
}
