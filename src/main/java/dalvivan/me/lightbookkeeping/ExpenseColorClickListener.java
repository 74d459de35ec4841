/*
 * A click handler for the record settings screen: each click builds a new modal dialog, lists the
 * two layout names, preselects the index AppSettings.getKeyboardLayout returns, and hands the
 * tapped index to the updater given at construction.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import java.util.Arrays;
import java.util.List;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Click on the keyboard-layout item: a single-choice dialog of the two layouts (0 computer, 1 phone);
 * the choice goes to the updater, which stores it and shows it.
 */
public final class ExpenseColorClickListener implements View.OnClickListener {
    public final RecordSettingsActivity activity;
    public final KeyboardLayoutUpdater updater;

    public ExpenseColorClickListener(RecordSettingsActivity activity, KeyboardLayoutUpdater updater) {
        this.activity = activity;
        this.updater = updater;
    }

    @Override
    public final void onClick(View view) {
        MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        dialog.title(StringRes.settings_record_keyboard_layout, null);
        // The order here is the stored index: position 0 is the computer layout and 1 the phone
        // layout, so a stored 1 preselects phone.
        List<CharSequence> layouts = Arrays.asList(activity.getString(StringRes.settings_record_keyboard_layout_computer),
                activity.getString(StringRes.settings_record_keyboard_layout_phone));
        // Adapts the library's three-argument selection callback for Java; only the index is used,
        // unboxed from Number, while the dialog and text arguments are ignored.
        final class LayoutChosen extends Lambda implements Function3 {
            LayoutChosen() {
                super(3);
            }

            @Override
            public Object invoke(Object chosenDialog, Object index, Object text) {
                updater.invoke(((Number) index).intValue());
                return Unit.INSTANCE;
            }
        }
        // Java calls the Kotlin extension without default arguments, so every parameter is given
        // by position.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, layouts, null, AppSettings.getKeyboardLayout(),
                true, -1, -1, new LayoutChosen());
        dialog.show();
    }
}
