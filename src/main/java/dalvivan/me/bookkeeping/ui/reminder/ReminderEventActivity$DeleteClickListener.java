/*
 * Handles the delete button of the reminder edit dialog for one existing reminder. It first works
 * out from UserSession whether the current user has VIP. Only for VIP users does it delete through
 * the activity's view model and dismiss the dialog. Other users are routed to a sign-in page when
 * not logged in, or to a VIP charge page otherwise. The activity shows the delete outcome through
 * its openEvent observer.
 */
package dalvivan.me.bookkeeping.ui.reminder;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import dalvivan.me.lightbookkeeping.ReminderEvent;
import dalvivan.me.lightbookkeeping.ReminderPartsKt;
import dalvivan.me.lightbookkeeping.ReminderViewModel;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;

public final class ReminderEventActivity$DeleteClickListener implements View.OnClickListener {
    public final MaterialDialog $dialog;
    public final ReminderEventActivity this$0;
    public final ReminderEvent this$1;

    public ReminderEventActivity$DeleteClickListener(MaterialDialog alertDialogBuilder, ReminderEventActivity reminderEventActivity, ReminderEvent reminderEvent) {
        this.$dialog = alertDialogBuilder;
        this.this$0 = reminderEventActivity;
        this.this$1 = reminderEvent;
    }

    @Override
    public final void onClick(View view) {
        boolean isVip = false;
        UserInfo currentUser = UserSession.currentUser;
        // Needs a current user and the logged-in flag; if either is missing, isVip stays false.
        if (currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
            UserInfo user = UserSession.currentUser;
            if (user != null) {
                // Lifetime VIP, or a VIP membership that has not expired yet
                isVip = user.hasVipFlag()
                        || (user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis());
            }
        }
        if (!isVip) {
            // Not logged in goes to /us/AAct, and logged in without VIP goes to /us/VCAct; both
            // pass KEY_VIP_CHARGE=true.
            if (!UserSession.loggedIn || UserSession.currentUser == null) {
                ARouter.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
            } else {
                ARouter.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
            }
        } else {
            ReminderViewModel viewModel = this.this$0.getViewModel();
            ReminderPartsKt.deleteReminder(viewModel, this.this$1);
            // Dismissed only on the delete path, so a non-VIP tap leaves the dialog open behind
            // the charge page.
            this.$dialog.dismiss();
        }
    }
}
