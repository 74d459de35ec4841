/*
 * A one-argument dialog callback that dismisses the captured dialog, then finishes the captured
 * activity and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissAndFinishAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;
    public final Activity activity;

    @Override
    public Unit invoke(MaterialDialog it) {
        // The dialog passed in as an argument is ignored; the one captured at construction is
        // dismissed.
        dialog.dismiss();
        activity.finish();
        return Unit.INSTANCE;
    }

    public DismissAndFinishAction(MaterialDialog dialog, Activity activity) {
        // Arity one, matching Function1.
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
