/*
 * Handles a tap in a choice list shown in a picker dialog: the chosen entry's name is written into
 * a shared value holder and shown in the text field, then the dialog closes.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class AutoCompleteSelectListener implements ItemClickListener {
    public final ChoiceAdapter choiceAdapter;
    public final CategoryPickerDialog dialog;
    public final ValueRef selectedRef;
    public final MaterialAutoCompleteTextView textView;

    public AutoCompleteSelectListener(ChoiceAdapter choiceAdapter, CategoryPickerDialog categoryPickerDialog, ValueRef valueRef, MaterialAutoCompleteTextView materialAutoCompleteTextView) {
        this.choiceAdapter = choiceAdapter;
        this.dialog = categoryPickerDialog;
        this.selectedRef = valueRef;
        this.textView = materialAutoCompleteTextView;
    }

    @Override
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int i) {
        String name = this.choiceAdapter.data.get(i).getName();
        // A null name is stored as null rather than failing; toString on a String returns the same
        // text.
        this.selectedRef.element = name != null ? name.toString() : null;
        this.textView.setText(name);
        this.dialog.dismiss();
    }
}
