/*
 * Success callback for the folder migration: it shows the migration-success text and passes
 * FolderFinishAction to doAfterToast, which hides the loading indicator.
 */
package dalvivan.me.sync.migration;

import android.app.Activity;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import kotlin.Unit;

public final class FolderSuccessAction extends Lambda implements Function0 {
    public final FolderSelectedAction selected;

    @Override public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        // Reached through the chain of back-references, because this callback is created in
        // FolderSelectedAction and holds only that.
        Activity activity = this.selected.chooser.activity;
        String u = activity.getString(BackupStringResources.migrate_success);
        Intrinsics.checkNotNullExpressionValue(u, "getString(R.string.migrate_success)");
        UiUtilsKt.doAfterToast(activity, u, new FolderFinishAction(this));
    }

    public FolderSuccessAction(FolderSelectedAction s) {
        super(0);
        this.selected = s;
    }
}
