/*
 * Kotlin-style one-argument callback: when called with a dialog, it asks the owning
 * MigrateV3Activity's permission launcher to request READ_EXTERNAL_STORAGE. The untyped invoke
 * casts its argument and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.sync.migration.MigrateV3Activity;

public final class MigratePermissionAction extends Lambda implements Function1 {
    public final MigrateV3Activity this$0;

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Launches with no options. The grant or denial goes to the callback the launcher was
        // registered with, not back to this class.
        this.this$0.migratePermissionRequest.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, null);
    }

    public MigratePermissionAction(MigrateV3Activity migrateV3Activity) {
        super(1);
        this.this$0 = migrateV3Activity;
    }

    @Override
    public Object invoke(Object dialog) {
        // A non-MaterialDialog argument fails here with a ClassCastException.
        this.invoke((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
}
