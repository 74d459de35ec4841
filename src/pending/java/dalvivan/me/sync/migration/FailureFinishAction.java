package dalvivan.me.sync.migration;

import dalvivan.me.lightbookkeeping.BaseLoadingActivity;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.Lambda;
import dalvivan.me.lightbookkeeping.Unit;

/**
 * Failure callback for MigrateRunner. It only hides the loading indicator and shows no message of
 * its own.
 */
public final class FailureFinishAction extends Lambda implements Function0 {
    public final MigrateRunner runner;

    @Override public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        BaseLoadingActivity.showLoading$default(this.runner.activity, false, 0, 2, null);
    }

    public FailureFinishAction(MigrateRunner r) {
        super(0);
        this.runner = r;
    }
}
