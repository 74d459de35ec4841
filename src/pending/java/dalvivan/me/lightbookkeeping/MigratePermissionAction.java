package dalvivan.me.lightbookkeeping;

import dalvivan.me.sync.migration.MigrateV3Activity;

public final class MigratePermissionAction extends LambdaBase implements UnaryFunction {
    public final MigrateV3Activity this$0;

    /**
     * The dialog is only null-checked; the request goes through the activity's own launcher.
     */
    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.this$0.migratePermissionRequest.request(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, null);
    }

    public MigratePermissionAction(MigrateV3Activity migrateV3Activity) {
        this.this$0 = migrateV3Activity;
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        this.invoke((MaterialDialog) dialog);
        // Always returns Unit, so callers get no result.
        return Unit.INSTANCE;
    }
}
