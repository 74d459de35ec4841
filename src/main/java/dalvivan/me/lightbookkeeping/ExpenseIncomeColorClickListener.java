/*
 * Opens a single-choice dialog for the record settings screen that lists the expense/income colour
 * options from a string array resource. The preselected entry is index 1 when
 * AppSettings.isExpenseGreenIncomeRed2() is true and index 0 otherwise. The chosen index is turned
 * back into a boolean and passed to the ExpenseColorSwitchHandler. The dialog is bound to the
 * activity's lifecycle, so it follows the activity rather than outliving it.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExpenseIncomeColorClickListener implements View.OnClickListener {
    public final RecordSettingsActivity activity;
    public final ExpenseColorSwitchHandler listener;

    @Override
    public final void onClick(View view) {
        MaterialDialog dialog = new MaterialDialog(this.activity, ModalDialog.INSTANCE);
        BaseViewBindingActivity baseActivity = this.activity;
        int defaultCode = RecordSettingsActivity.DEFAULT_CODE;
        LifecycleExtKt.lifecycleOwner(dialog, baseActivity.getSelf());
        Integer titleRes = R.array.settings_expense_income_color;
        boolean index = AppSettings.isExpenseGreenIncomeRed2();
        // The boolean setting maps to a list index: true gives 1, so the second entry starts
        // checked; false gives 0, the first.
        int initialSelection = index ? 1 : 0;

        Function3 callback;

        class ColorChoiceCallback extends Lambda implements Function3 {
            ColorChoiceCallback() {
                super(3);
            }

            @Override
            public Object invoke(Object dialogArg, Object indexArg, Object textArg) {
                this.invoke((MaterialDialog)dialogArg, ((Number)indexArg).intValue(), (CharSequence)textArg);
                return Unit.INSTANCE;
            }

            public final void invoke(MaterialDialog selectedDialog, int index, CharSequence text) {
                Intrinsics.checkNotNullParameter(selectedDialog, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
                // This is the reverse of the preselection mapping. Index 1 sends true and any
                // other index sends false, so a two-entry array round-trips exactly.
                ExpenseIncomeColorClickListener.this.listener.invoke(index == 1);
            }
        }

        callback = (Function3) (new ColorChoiceCallback());
        // With null items, the entries come from the array resource. The true flag makes the
        // callback fire once the choice is confirmed rather than on every tap.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, titleRes, null, null, initialSelection,
                true, -1, -1, callback);
        dialog.show();
    }

    public ExpenseIncomeColorClickListener(RecordSettingsActivity activity, ExpenseColorSwitchHandler listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
