/*
 * One-argument callback that takes a MaterialDialog and finishes the activity supplied at
 * construction.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function1 {
    public final Activity this$0;

    @Override
    public Object invoke(Object o) {
        MaterialDialog dialog = (MaterialDialog) o;

        this.invoke(dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        // A null dialog throws here, before the activity is finished.
        Intrinsics.checkNotNullParameter(it, "it");
        this.this$0.finish();
    }

    public FinishActivityAction(Activity host) {
        super(1);
        this.this$0 = host;
    }
}
