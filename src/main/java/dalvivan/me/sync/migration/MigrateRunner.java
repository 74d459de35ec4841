/*
 * Runs the migration from the fixed legacy storage location when the permission request returns.
 * It shows the loading indicator and makes sure the old data directory exists. It then passes the
 * bill and bill-type file contents to LegacyMigrationModule.migrateData, with FailureFinishAction
 * and SuccessFinishAction as callbacks. When either file is missing, it shows an error toast and
 * runs the failure callback itself.
 */
package dalvivan.me.sync.migration;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.FileUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.LegacyMigrationModule;
import dalvivan.me.lightbookkeeping.StoragePaths;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import kotlin.Unit;

public final class MigrateRunner extends Lambda implements Function1 {
    public final MigrateV3Activity activity;

    @Override public Object invoke(Object p0) {
        invoke(((Boolean)p0).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean p0) {
        this.activity.showLoading(true, BackupStringResources.migrating);
        LegacyMigrationModule module = LegacyMigrationModule.INSTANCE;
        // Work the module launches in this scope is bound to the activity's lifecycle.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        Function0 onFailed = new FailureFinishAction(this);
        SuccessFinishAction onSuccess = new SuccessFinishAction(this);
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(onFailed, "onFailed");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        FileUtils fileHelper = module.getFileHelper();
        String dataDir = StoragePaths.oldDataDir;
        if (!fileHelper.dirExists(dataDir)) {
            module.getFileHelper().createDir(dataDir);
        }
        String billFile = StoragePaths.billFile;
        // Both files must exist; if either check fails, control falls out of the nested ifs to the
        // error path below.
        if (module.getFileHelper().fileExists(billFile)) {
            String billTypeFile = StoragePaths.billTypeFile;
            if (module.getFileHelper().fileExists(billTypeFile)) {
                String bills = module.getFileHelper().readText(billFile);
                String billTypes = module.getFileHelper().readText(billTypeFile);
                Context context = module.getContext();
                Intrinsics.checkNotNullExpressionValue(bills, "bills");
                Intrinsics.checkNotNullExpressionValue(billTypes, "billTypes");
                module.migrateData(context, bills, billTypes, scope, onFailed, onSuccess);
                // Returning here means the error toast below runs only when a file is missing.
                return;
            }
        }
        Context context = module.getContext();
        String message = module.getContext().getString(BackupStringResources.migrate_failed_data_error);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026igrate_failed_data_error)");
        UiUtilsKt.showToast(context, message);
        // Hides the loading indicator shown at the top, just as FailureFinishAction does when the
        // module reports failure.
        onFailed.invoke();
    }

    public MigrateRunner(MigrateV3Activity a) {
        super(1);
        this.activity = a;
    }
}
