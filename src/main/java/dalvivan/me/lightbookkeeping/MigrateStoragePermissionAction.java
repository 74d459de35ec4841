/*
 * Adapts a dialog callback into a one-argument Kotlin function. When it is called with the
 * MaterialDialog, it starts the activity's folderPermissionRequest launcher to ask for read access
 * to external storage, then returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.sync.migration.MigrateV3Activity;

public final class MigrateStoragePermissionAction extends Lambda implements Function1 {
    public final MigrateV3Activity activity;

    public MigrateStoragePermissionAction(MigrateV3Activity activity) {
        // Passing 1 to super sets the lambda's arity to one argument.
        super(1);
        this.activity = activity;
    }

    public final void invoke(MaterialDialog it) {
        activity.folderPermissionRequest.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, null);
    }

    @Override
    public Object invoke(Object o) {
        // Kotlin callers use this bridge method, so the cast fails if the argument is not a
        // MaterialDialog.
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }
}
