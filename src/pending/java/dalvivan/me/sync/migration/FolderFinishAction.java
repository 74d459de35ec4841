package dalvivan.me.sync.migration;

import dalvivan.me.lightbookkeeping.BaseLoadingActivity;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.Lambda;
import dalvivan.me.lightbookkeeping.Unit;

/**
 * Last step of a successful folder migration. It hides the loading indicator after the success
 * toast.
 */
public final class FolderFinishAction extends Lambda implements Function0 {
    public final FolderSuccessAction success;

    @Override public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        BaseLoadingActivity.showLoading$default(this.success.selected.chooser.activity, false, 0, 2, null);
    }

    public FolderFinishAction(FolderSuccessAction s) {
        super(0);
        this.success = s;
    }
}
