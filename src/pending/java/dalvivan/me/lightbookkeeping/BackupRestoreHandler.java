/*
 * Serves several backup screen actions from one callback class; the kind given at construction
 * selects the branch. Kind 0 handles the result of loading backup files: on success it opens a
 * bottom sheet listing them with a delete button, and on error it shows a toast. Kind 1 fills a
 * warning dialog whose confirm button leads to BackupActionHandler kind 2. Kind 2 starts a view
 * model task and observes its LiveData. Any other kind refreshes the activity's item adapter.
 * Every branch returns UnitValue.INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.sync.ui.backup.BackupActivity;
import dalvivan.me.lightbookkeeping.BackupActivityObserver;

public final class BackupRestoreHandler implements ValueCallback {
    public final int kind;
    public final BackupActivity activity;

    public BackupRestoreHandler(BackupActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object u) {
        // The argument is cast per kind: a DialogBuilder for 1, a UiState for 0. Kind 2 and the
        // default branch ignore it.
        switch (kind) {
            default: {
                activity.itemAdapter.refresh();
                return UnitValue.INSTANCE;
            }
            case 2 : {
                BackupViewModel d = activity.getViewModel();
                LiveData data = LiveDataTasks.launch(d, new BackupStateTransformer(null), new BackupErrorTransformer(null), 12);
                ActivityObserver observer = new ActivityObserver(activity, 9);
                // The activity is the LiveData lifecycle owner, so updates reach the observer only
                // while the activity is active and stop once it is destroyed.
                data.observe(activity, new BackupActivityObserver(observer));
                return UnitValue.INSTANCE;
            }
            case 1 : {
                DialogBuilder dialog = (DialogBuilder) u;
                dialog.setTitleRes(StringIds.warning);
                dialog.setMessageRes(StringIds.local_backup_revoke_document_permission_warning);
                dialog.setNegativeButton(StringIds.cancel, null);
                dialog.setPositiveButton(StringIds.confirm, new BackupActionHandler(activity, 2));
                return UnitValue.INSTANCE;
            }
            case 0 : {
                UiState state = (UiState) u;
                if(state instanceof UiState.BackupResultSuccess) {
                    List files = (List) ((UiState.BackupResultSuccess) state).files;
                    SheetDialog dialog = new SheetDialog(activity);
                    dialog.setTitleRes(StringIds.backup_restore_choose_title);
                    SpannableStringBuilder base = (new SpannableStringBuilder()).append(activity.getIntro());
                    // The permission notice and its styled link text are added only when the
                    // scoped storage check returns false.
                    if(!AssetsIcon.isScopedStorage()) {
                        base.append("\n\n");
                        Object[] spans = new Object[] {
                                new ForegroundColorSpan(activity.getColor(Colors.colorRedPerfect)),
                                new AbsoluteSizeSpan(UnrevealedRevealableCell.spToPx(
                                        dialog.getContext(), 13)),
                                new PermissionSpan(activity)
                        };
                        // Records where the notice text will begin, so the colour, size and
                        // permission spans cover only that appended text and not the intro.
                        int start = base.length();
                        if(start != -1) {
                            base.append("\u6388\u6743\u672c\u5730\u5b58\u653e\u76ee\u5f55");
                            // Applies each span from start onwards; the helper returns the next index
                            for (int index = 0; index < 3; index = SpanApplier.applyAndNext(base, spans[index], start, 33, index, 1)) {
                            }
                        }
                    }
                    SheetDialog.setMessage(dialog, base, new MessageCallback(3), 2);
                    BackupFileAdapter adapter = new BackupFileAdapter(files);
                    // The placeholder view replaces the list when the backup file list is empty.
                    adapter.setEmptyView(ViewFactory.createEmptyView(activity, PlaceholderIds.placeholder_file_empty, 0, null, 14));
                    // Tapping a file hands it to BackupActionHandler kind 1; dismissal is routed
                    // to the sheet through KeyboardDismissCallback.
                    adapter.itemClickListener = new BackupActionHandler(activity, 1);
                    adapter.onDismiss = new KeyboardDismissCallback(dialog, 0);
                    SheetDialog.setRecyclerAdapter(dialog, adapter, null, false, 0, 62);
                    SheetDialog.setPositiveButton(dialog, StringIds.delete, null, null, new LambdaDispatcher2(activity,
                            adapter, 4), 6);
                    // The delete button starts disabled; if the dialog returns no button, this
                    // step is skipped.
                    Button deleteButton = dialog.getButton(DialogButton.POSITIVE);
                    if (deleteButton != null) {
                        ViewUtils.setEnabled(deleteButton, false);
                    }
                    Context context = dialog.hostContext;
                    // The dialog is tied to a lifecycle only when its host context is a
                    // LifecycleOwner; otherwise it is shown without that binding.
                    if (context instanceof LifecycleOwner) {
                        AppPreferencesHolder.observeLifecycle(dialog, (LifecycleOwner) context);
                    }
                    dialog.show();
                }
                // This check runs apart from the success check. A state that is neither success
                // nor error does nothing and still returns Unit.
                if(state instanceof UiState.ErrorState) {
                    String err = activity.getString(StringIds.backup_files_get_error, new Object[] { ((UiState.ErrorState) state).message });
                    ToastUtils.show(activity, err);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
