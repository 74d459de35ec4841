/*
 * Callback run with an input dialog that moves the edit text's cursor to the prefill's length,
 * i.e. just after the prefilled text. The dialog is only null-checked. If the edit text holds
 * fewer characters than the prefill, setSelection throws IndexOutOfBoundsException.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.EditText;

public final class SetSelectionToEnd extends Lambda implements Function1 {
    public final EditText $editText;
    public final CharSequence $prefillText;

    public SetSelectionToEnd(EditText editText, CharSequence charSequence) {
        super(1);
        this.$editText = editText;
        this.$prefillText = charSequence;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((InputDialog) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(InputDialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "it");
        this.$editText.setSelection(this.$prefillText.length());
    }
}
