/*
 * Failure callback for the fixed-location migration in MigrateRunner: it hides the loading
 * indicator the runner showed and passes the default loading tip text.
 */
package dalvivan.me.sync.migration;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FailureFinishAction extends Lambda implements Function0 {
    public final MigrateRunner runner;

    @Override public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        // Goes through the runner, so the same activity that showed the indicator hides it.
        this.runner.activity.showLoading(false, BackupStringResources.loading_tip_default);
    }

    public FailureFinishAction(MigrateRunner r) {
        super(0);
        this.runner = r;
    }
}
