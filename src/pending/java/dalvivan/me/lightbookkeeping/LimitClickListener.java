/*
 * Handles a click in BackupActivity by opening a dialog, themed to the activity, that lists the
 * backup-file-limit choices with a default one preselected. When the user picks an entry,
 * LimitSelectionCallback passes only its index on to limitListener.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.sync.ui.backup.BackupActivity;

public final class LimitClickListener implements View.OnClickListener {
    public final BackupActivity activity;
    public final ProgressCallback limitListener;

    @Override
    public final void onClick(View v) {
        MaterialDialog dialog = new MaterialDialog(activity, null, 2);
        SelfAware owner = activity;
        int defaultIndex = BackupActivity.DEFAULT_INDEX;
        DialogUtils.applyTheme(dialog, owner.getSelf());
        // The choices come from the backup_file_limit resource, and the preselected entry comes
        // from DefaultTotalProvider's default value.
        DialogExtensions.listItems(dialog, ResourceIds3.backup_file_limit, null, null,
                DefaultTotalProvider.INSTANCE.getDefaultValue(), false, new LimitSelectionCallback(), 22);
        dialog.show();
    }

    public LimitClickListener(BackupActivity activity, ProgressCallback limitListener) {
        this.activity = activity;
        this.limitListener = limitListener;
    }

    /**
     * Item-picked callback with arity 3: dialog, index and text.
     */
    final class LimitSelectionCallback extends LambdaBase implements DialogInvokeCallback {
        LimitSelectionCallback() {
            super(3);
        }

        @Override
        public Object invoke(Object dialog, Object index, Object text) {
            // Bridge from the generic form: it unboxes the index from a Number before delegating.
            invoke((MaterialDialog) dialog, ((Number) index).intValue(), (CharSequence) text);
            return UnitValue.INSTANCE;
        }

        public final void invoke(MaterialDialog materialDialog, int index, CharSequence cs) {
            NullChecks.checkNotNullParameter(materialDialog, "<anonymous parameter 0>");
            NullChecks.checkNotNullParameter(cs, "<anonymous parameter 2>");
            // The dialog and text are null-checked but not used; only the index reaches the
            // listener.
            limitListener.invoke(index);
        }
    }
}
