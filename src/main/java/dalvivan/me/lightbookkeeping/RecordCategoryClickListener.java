/*
 * Opens a modal single-choice dialog over the given list and writes the pick back into three
 * places. The Ref.ObjectRef holds the current choice as a string, and indexOf on it picks the
 * initial row, giving -1 when that string is not in the list. The chosen text then becomes the ref
 * value, the description of the itemCategory row in the activity's binding, and a value saved
 * through AppSettings.setCurrencySymbol2.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.List;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class RecordCategoryClickListener implements View.OnClickListener {
    public final RecordSettingsActivity activity;
    public final List items;
    public final Ref.ObjectRef selected;

    @Override
    public final void onClick(View it) {
        MaterialDialog dialog = new MaterialDialog(this.activity, ModalDialog.INSTANCE);
        List list = this.items;
        // Saves the chosen entry; the first entry stores an empty value
        final class ItemChosenCallback extends Lambda implements Function3 {
            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                // Untyped entry point for Function3: unboxes the index, forwards to the typed
                // invoke below and returns Unit.
                invoke((MaterialDialog) o, ((Number) o1).intValue(), (CharSequence) o2);
                return Unit.INSTANCE;
            }

            public final void invoke(MaterialDialog chosenDialog, int index, CharSequence text) {
                // Updating the ref first means the next dialog this listener opens preselects this
                // entry.
                RecordCategoryClickListener.this.selected.element = text.toString();
                RecordSettingsActivity.requireNormalBinding(RecordCategoryClickListener.this.activity).itemCategory.setDescription(text.toString());
                if (index == 0) {
                    AppSettings.setCurrencySymbol2("");
                } else {
                    AppSettings.setCurrencySymbol2(text.toString());
                }
            }

            public ItemChosenCallback() {
                super(3);
            }
        }
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, list, null, list.indexOf((String) this.selected.element), true, -1, -1, new ItemChosenCallback());
        dialog.show();
    }

    public RecordCategoryClickListener(RecordSettingsActivity activity, List items, Ref.ObjectRef selected) {
        this.activity = activity;
        this.items = items;
        this.selected = selected;
    }
}
