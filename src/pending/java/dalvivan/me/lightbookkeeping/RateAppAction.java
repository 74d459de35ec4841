/*
 * Dialog button action that opens this app's store page through an ACTION_VIEW intent started from
 * the captured activity. If starting fails, it shows the error_occur message. It then dismisses
 * the captured dialog unless the version update is handled.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dalvivan.me.base.helper.versionupdate.UpdateVersionActivity;
import dalvivan.me.base.helper.versionupdate.VersionUpdate;

public final class RateAppAction extends LambdaBase implements UnaryFunction {
    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "$this$go2KuAn");
        // open the app's page in the CoolApk store
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.coolapk.com/apk/dalvivan.me.lightbookkeeping"));
            // The page is started in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String message = context.getString(StringRes2.error_occur);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_occur)");
            ContextUtils.showMessage(context, message);
        }
        // When isHandled is true, the dialog stays open.
        if (!this.versionUpdate.isHandled()) {
            this.dialog.dismiss();
        }
    }

    public RateAppAction(MaterialDialog dialog, UpdateVersionActivity activity, VersionUpdate update) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
        this.versionUpdate = update;
    }

    @Override
    public Object invoke(Object value) {
        invoke((MaterialDialog) value);
        return Unit.INSTANCE;
    }

    public final MaterialDialog dialog;
    public final UpdateVersionActivity activity;
    public final VersionUpdate versionUpdate;
}
