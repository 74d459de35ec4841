/*
 * Success callback for the fixed-location migration in MigrateRunner: it shows the
 * migration-success text through doAfterToast. It gives that helper a local callback that hides
 * the loading indicator the runner showed.
 */
package dalvivan.me.sync.migration;

import android.app.Activity;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import kotlin.Unit;

public final class SuccessFinishAction extends Lambda implements Function0 {
    public final MigrateRunner runner;

    @Override public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        Activity activity = this.runner.activity;
        String u = activity.getString(BackupStringResources.migrate_success);
        Intrinsics.checkNotNullExpressionValue(u, "getString(R.string.migrate_success)");
        // Local class so it can reach this instance's runner, and through it the activity, when
        // doAfterToast runs it.
        final class HideLoading extends Lambda implements Function0 {
            @Override public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                // Passes the default loading tip, the same text both failure callbacks use when
                // hiding the indicator.
                SuccessFinishAction.this.runner.activity.showLoading(false, BackupStringResources.loading_tip_default);
            }

            HideLoading() {
                super(0);
            }
        }
        UiUtilsKt.doAfterToast(activity, u, new HideLoading());
    }

    public SuccessFinishAction(MigrateRunner r) {
        super(0);
        this.runner = r;
    }
}
