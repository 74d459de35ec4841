/*
 * One-argument callback that, when given a MaterialDialog, finishes the reminder event activity it
 * was built with; the dialog is only null-checked.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.bookkeeping.ui.reminder.ReminderEventActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishReminderEventAction extends Lambda implements Function1 {
    public final ReminderEventActivity activity;

    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.finish();
    }

    public FinishReminderEventAction(ReminderEventActivity reminderEventActivity) {
        // An arity of 1 matches the single-argument invoke.
        super(1);
        this.activity = reminderEventActivity;
    }
}
