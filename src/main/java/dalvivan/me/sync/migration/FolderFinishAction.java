/*
 * Last step of the folder migration's success path: after the success toast it hides the loading
 * indicator, reaching the activity back through FolderSuccessAction, FolderSelectedAction and
 * FolderChooserAction.
 */
package dalvivan.me.sync.migration;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FolderFinishAction extends Lambda implements Function0 {
    public final FolderSuccessAction success;

    @Override public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        this.success.selected.chooser.activity.showLoading(false, BackupStringResources.loading_tip_default);
    }

    public FolderFinishAction(FolderSuccessAction s) {
        super(0);
        this.success = s;
    }
}
