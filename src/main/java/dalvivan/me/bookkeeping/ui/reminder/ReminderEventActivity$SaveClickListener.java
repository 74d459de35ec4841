/*
 * Handles the save button of the reminder add/edit dialog, with the same VIP gate as the delete
 * button. For VIP users it reads the chosen time from the time field's tag. That tag is set by the
 * time picker, or by showEditDialog when editing. It then passes the time, the tip text, the
 * edited reminder (null when adding) and the adapter's current list to
 * ReminderPartsKt.saveReminder. When no time is stored, the tap does nothing and the dialog stays
 * open.
 */
package dalvivan.me.bookkeeping.ui.reminder;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.ReminderEvent;
import dalvivan.me.lightbookkeeping.ReminderPartsKt;
import dalvivan.me.lightbookkeeping.ReminderViewModel;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;

public final class ReminderEventActivity$SaveClickListener implements View.OnClickListener {
    public final MaterialDialog $dialog;
    public final ReminderEventActivity this$0;
    public final ReminderEvent this$1;
    /**
     * Time field; its tag carries the chosen time as epoch milliseconds.
     */
    public final AppCompatEditText this$2;
    /**
     * Tip field; its text becomes the reminder tip.
     */
    public final AppCompatEditText this$3;

    /**
     * Argument order (dialog, time field, tip field, activity, reminder) matches the call in
     * showEditDialog, not the field order.
     */
    public ReminderEventActivity$SaveClickListener(MaterialDialog alertDialogBuilder, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, ReminderEventActivity reminderEventActivity, ReminderEvent reminderEvent) {
        this.$dialog = alertDialogBuilder;
        this.this$2 = appCompatEditText;
        this.this$3 = appCompatEditText2;
        this.this$0 = reminderEventActivity;
        this.this$1 = reminderEvent;
    }

    @Override
    public final void onClick(View view) {
        boolean isVip = false;
        UserInfo currentUser = UserSession.currentUser;
        if (currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
            UserInfo user = UserSession.currentUser;
            if (user != null) {
                // Lifetime VIP, or a VIP membership that has not expired yet
                isVip = user.hasVipFlag()
                        || (user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis());
            }
        }
        if (!isVip) {
            // Same routing as delete: /us/AAct when not logged in, /us/VCAct when logged in
            // without VIP.
            if (!UserSession.loggedIn || UserSession.currentUser == null) {
                ARouter.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
            } else {
                ARouter.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
            }
        } else {
            Object tag = this.this$2.getTag();
            // A missing tag, or a tag of another type, gives null and skips the save. An example
            // is a fresh add dialog before any time was picked.
            Long time = tag instanceof Long ? (Long) tag : null;
            if (time != null) {
                ReminderViewModel viewModel = this.this$0.getViewModel();
                String reminderTip = CommonUtils.getTextContent(this.this$3);
                // The adapter's whole current list is handed to saveReminder together with the new
                // values.
                List<ReminderEvent> currentAllReminderEvent = this.this$0.adapter.getData();
                ReminderPartsKt.saveReminder(viewModel, time.longValue(), this.this$1, currentAllReminderEvent, reminderTip);
                // Closed only after a save was started; the result toast comes from the activity's
                // saveResult observer.
                this.$dialog.dismiss();
            }
        }
    }
}
