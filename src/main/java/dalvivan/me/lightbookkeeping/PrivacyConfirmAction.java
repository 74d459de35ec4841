/*
 * A one-argument callback for the privacy dialog's confirm action: it records in app preferences
 * that the privacy notice was shown, then dismisses the dialog captured at construction, which may
 * differ from the dialog passed in.
 */
package dalvivan.me.lightbookkeeping;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.base.core.YiYuApp;

/** Marks the privacy notice as shown and closes the dialog. */
public final class PrivacyConfirmAction extends Lambda implements Function1 {
    public final MaterialDialog $this_show;

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        $this_show.dismiss();
    }

    @Override
    public Object invoke(Object arg) {
        // The generic entry point casts its argument and returns Unit, so the class can be passed
        // wherever a Function1 is expected.
        this.invoke((MaterialDialog) arg);
        return Unit.INSTANCE;
    }

    public PrivacyConfirmAction(MaterialDialog dialog) {
        super(1);
        this.$this_show = dialog;
    }
}
