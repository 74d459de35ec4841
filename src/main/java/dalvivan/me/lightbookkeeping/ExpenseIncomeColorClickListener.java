package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;

public final class ExpenseIncomeColorClickListener implements View.OnClickListener {
    public final RecordSettingsActivity activity;
    public final ExpenseColorSwitchHandler listener;

    @Override
    public final void onClick(View view) {
        MaterialDialog dialog = new MaterialDialog(this.activity, null, 2);
        BaseActivity baseActivity = this.activity;
        int defaultCode = RecordSettingsActivity.DEFAULT_CODE;
        DialogUtils.setDialogTitle(dialog, baseActivity.getSelf());
        Integer titleRes = R.array.settings_expense_income_color;
        boolean index = AppSettings.instance.isExpenseGreenIncomeRed();
        // Index 1 stands for expense green and income red, so the current setting preselects that
        // row.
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
                // Passes true only for index 1, which keeps the same mapping as the initial
                // selection. The handler decides what to store.
                ExpenseIncomeColorClickListener.this.listener.invoke(index == 1);
            }
        }

        callback = (Function3) (new ColorChoiceCallback());
        ListDialogs.listItemsSingleChoice$default(dialog, titleRes, null, null, initialSelection,
                false, callback, 22);
        dialog.show();
    }

    public ExpenseIncomeColorClickListener(RecordSettingsActivity activity, ExpenseColorSwitchHandler listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
