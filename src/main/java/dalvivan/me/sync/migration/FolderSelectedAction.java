/*
 * Runs the migration from a folder the user picked. It shows the loading indicator, looks for the
 * two legacy data files in that folder and hands their text to LegacyMigrationModule.migrateData.
 * A missing file ends in an error toast and the indicator being hidden. The module receives that
 * same hide-loading callback for failure, and FolderSuccessAction for success.
 */
package dalvivan.me.sync.migration;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.LegacyMigrationModule;
import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import kotlin.Unit;

public final class FolderSelectedAction extends Lambda implements Function2 {
    public final FolderChooserAction chooser;

    @Override public Object invoke(Object p0, Object p1) {
        invoke(((MaterialDialog)p0), ((File)p1));
        return Unit.INSTANCE;
    }

    /**
     * The dialog argument is only null-checked; only the chosen folder is used.
     */
    public final void invoke(MaterialDialog a, File file) {
        Intrinsics.checkNotNullParameter(a, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(file, "file");
        this.chooser.activity.showLoading(true, BackupStringResources.migrating);
        LegacyMigrationModule module = LegacyMigrationModule.INSTANCE;
        // Work launched in this scope is bound to the activity's lifecycle and is cancelled when
        // the activity is destroyed.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.chooser.activity);
        // Local class so it can reach this action's chooser, and through it the activity, when the
        // module or the missing-file path calls it.
        final class HideLoading extends Lambda implements Function0 {
            @Override public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                FolderSelectedAction.this.chooser.activity.showLoading(false, BackupStringResources.loading_tip_default);
            }

            HideLoading() {
                super(0);
            }
        }
        Function0 onFailed = new HideLoading();
        FolderSuccessAction onSuccess = new FolderSuccessAction(this);
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(file, "folder");
        Intrinsics.checkNotNullParameter(onFailed, "onFailed");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        String separator = File.separator;
        // For a folder /x/Backup this gives /x/Backup/Bill.txt, and the next line gives
        // /x/Backup/BillType.txt.
        String billPath = file.getAbsolutePath() + separator + "Bill.txt";
        String billTypePath = file.getAbsolutePath() + separator + "BillType.txt";
        // Both files are required; if either one is missing, neither is read.
        if (module.getFileHelper().fileExists(billPath) && module.getFileHelper().fileExists(billTypePath)) {
            String bills = module.getFileHelper().readText(billPath);
            String billTypes = module.getFileHelper().readText(billTypePath);
            Context context = module.getContext();
            Intrinsics.checkNotNullExpressionValue(bills, "bills");
            Intrinsics.checkNotNullExpressionValue(billTypes, "billTypes");
            module.migrateData(context, bills, billTypes, scope, onFailed, onSuccess);
        } else {
            Context context = module.getContext();
            String message = module.getContext().getString(BackupStringResources.migrate_failed_data_error);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026igrate_failed_data_error)");
            UiUtilsKt.showToast(context, message);
            // Hides the indicator shown at the start so it does not stay on screen after the error
            // toast.
            onFailed.invoke();
        }
    }

    public FolderSelectedAction(FolderChooserAction c) {
        super(2);
        this.chooser = c;
    }
}
