/*
 * One Observer class serves both the save result and the delete result of the reminder screen,
 * selected by the integer passed in: 0 for save, 1 for delete. Each ResultBoolean becomes user
 * feedback. On success, a success message goes to finishActivityAfterToast. On failure, a long
 * toast shows the failure text with the result's message formatted in. The activity registers mode
 * 0 on saveResult and mode 1 on openEvent in onDataReady.
 */
package dalvivan.me.bookkeeping.ui.reminder;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.UiUtilsKt;

public final class ReminderEventActivity$SaveDeleteResultObserver<T> implements Observer {
    /**
     * 0 selects save messages and 1 selects delete messages; other values make onChanged throw.
     */
    public final int $switching_field;
    /**
     * Cast to ReminderEventActivity on every branch, so it must be that activity.
     */
    public final Object this$0;

    public ReminderEventActivity$SaveDeleteResultObserver(int i, Object obj) {
        this.$switching_field = i;
        this.this$0 = obj;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.$switching_field) {
            case 0:
                // The LiveData value is assumed to be a ResultBoolean; another type fails the
                // cast.
                ResultBoolean it = (ResultBoolean) t;
                if (it.success) {
                    ReminderEventActivity reminderEventActivity = (ReminderEventActivity) this.this$0;
                    String string = reminderEventActivity.getString(StringRes.save_success);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.save_success)");
                    UiUtilsKt.finishActivityAfterToast(reminderEventActivity, string);
                    return;
                }
                ReminderEventActivity reminderEventActivity2 = (ReminderEventActivity) this.this$0;
                // it.message fills the placeholder in the save-failed string; the screen stays
                // open so the user can retry.
                String string2 = reminderEventActivity2.getString(StringRes.save_failed_with_message, it.message);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.save_…with_message, it.message)");
                UiUtilsKt.toastLong(reminderEventActivity2, string2, 0, 2);
                return;
            case 1:
                ResultBoolean it2 = (ResultBoolean) t;
                if (it2.success) {
                    ReminderEventActivity reminderEventActivity3 = (ReminderEventActivity) this.this$0;
                    String string3 = reminderEventActivity3.getString(StringRes.delete_success);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.delete_success)");
                    UiUtilsKt.finishActivityAfterToast(reminderEventActivity3, string3);
                    return;
                }
                ReminderEventActivity reminderEventActivity4 = (ReminderEventActivity) this.this$0;
                // Same pattern as the save failure, using the delete-failed string.
                String string4 = reminderEventActivity4.getString(StringRes.delete_failed_with_message, it2.message);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.delet…with_message, it.message)");
                UiUtilsKt.toastLong(reminderEventActivity4, string4, 0, 2);
                return;
            // A `throw null` raises NullPointerException for an unknown mode.
            default:
                throw null;
        }
    }
}
