/*
 * A click listener whose behaviour is picked by the integer given at construction. Mode 0 opens
 * the in-app web page route, titled with the missed-reminder tip string and pointing at the
 * reminder guide. Mode 1 opens the activity's empty add dialog. Any other mode makes onClick
 * throw.
 */
package dalvivan.me.bookkeeping.ui.reminder;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.StringRes;

public final class ReminderEventActivity$ActionClickListener implements View.OnClickListener {
    public final int $switching_field;
    public final Object this$0;

    public ReminderEventActivity$ActionClickListener(int i, Object obj) {
        this.$switching_field = i;
        this.this$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        // Both modes cast this$0 to ReminderEventActivity, so the object passed in must be that
        // activity.
        switch (this.$switching_field) {
            case 0:
                ReminderEventActivity reminderEventActivity = (ReminderEventActivity) this.this$0;
                String string = reminderEventActivity.getString(StringRes.reminder_event_invalid_tip);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reminder_event_invalid_tip)");
                ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", string).withString("KEY_WEB_URL", "https://guide.bookkeeping.example/vip/reminder#shou-bu-dao-ti-xing").navigation();
                return;
            // Passing null makes showEditDialog build the add form with the delete button hidden.
            case 1:
                ((ReminderEventActivity) this.this$0).showEditDialog(null);
                return;
            // A `throw null` raises NullPointerException for an unknown mode.
            default:
                throw null;
        }
    }
}
