/*
 * Shows the soft keyboard for a dialog's input field: when invoked, it looks up the input field of
 * the dialog held at construction and posts a ShowKeyboardRunnable to that view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class KeyboardShowAction extends LambdaBase implements Function1 {
    public final MaterialDialog materialDialog;

    public final void invoke(MaterialDialog it) {
        NullChecks.checkParameterIsNotNull(it, "it");
        MaterialDialog dialog = this.materialDialog;
        NullChecks.checkParameterIsNotNull(dialog, "$this$showKeyboardIfApplicable");
        View editText = DialogUtils.getInputField(dialog);
        // Posting defers the work to a later turn of the UI thread's message queue. The argument
        // it is only null-checked; the dialog used is always the stored one.
        editText.post(new ShowKeyboardRunnable(editText, dialog));
    }

    public KeyboardShowAction(MaterialDialog dialog) {
        super(1);
        this.materialDialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return UnitValue.INSTANCE;
    }
}
