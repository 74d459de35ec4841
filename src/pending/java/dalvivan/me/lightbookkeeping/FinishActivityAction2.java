package dalvivan.me.lightbookkeeping;

import dalvivan.me.bookkeeping.ui.reminder.ReminderEventActivity;

public final class FinishActivityAction2 extends BaseLambda implements OneArgFunction {
    public final ReminderEventActivity activity;

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a PromptDialog throws ClassCastException here.
        invoke((PromptDialog) o);
        return UnitValue.INSTANCE;
    }

    public final void invoke(PromptDialog it) {
        // The dialog is only null-checked; closing the reminder activity is the whole effect.
        Checks.requireParamNonNull(it, "it");
        this.activity.finish();
    }

    public FinishActivityAction2(ReminderEventActivity reminderEventActivity) {
        super(1);
        this.activity = reminderEventActivity;
    }
}
