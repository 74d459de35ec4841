/*
 * Handles a click on the book's month start day setting. A user who is not VIP is sent to a VIP
 * charge screen, with the route chosen by login state. A VIP user queues a kill-app work item and,
 * when the existing condition allows, gets a day-of-month picker. The picked day is saved for the
 * shown book through the activity's view model.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.property.ui.book.detail.BookDetailActivity;

public final class StartDayClickListener implements View.OnClickListener {
   public final BookDetailActivity activity;

   public final void onClick(View it) {
      if (!UserSession.INSTANCE.isVipUser()) {
         // This route needs both the logged-in flag and a non-null current user; if either is
         // missing, the other route is used.
         if (UserSession.loggedIn && UserSession.currentUser != null) {
            ARouter.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
         } else {
            ARouter.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
         }
      } else {
         // This is queued on every VIP click, whether or not the picker opens afterwards.
         VipKillAppScheduler.instance.enqueueKillAppWork(Messages.KillApp.INSTANCE);
         if (UserSession.INSTANCE.isLoggedIn()) {
            UserInfo user = UserSession.currentUser;
            // The picker shows only for a logged-in user whose vip type is not -1 and who is not
            // active. Otherwise the click does nothing more.
            if (user != null && (user == null || user.getVipType() != -1) && !UserSession.INSTANCE.isUserActive()) {
               final class StartDayCallback extends Lambda implements Function1 {
                  public final void invoke(int day) {
                     // The view model and book are read when a day is picked, not at click time,
                     // so the book shown at that moment is the one updated.
                     BookDetailViewModel viewModel = StartDayClickListener.this.activity.getViewModelHolder();
                     AccountBook book = StartDayClickListener.this.activity.getBook2Show();
                     viewModel.go(new SetMonthStartDayCoroutine(viewModel, book, day, null), new SetBookMonthStartDayErrorCoroutine(viewModel, null), true);
                  }

                  /**
                   * Unboxes the picked day from a Number and returns Unit for the Function1
                   * contract.
                   */
                  public Object invoke(Object value) {
                     this.invoke(((Number)value).intValue());
                     return Unit.INSTANCE;
                  }

                  StartDayCallback() {
                     super(1);
                  }
               }
               DayOfMonthPicker.INSTANCE.show(this.activity, StringRes3.book_start_day_of_month, null, new StartDayCallback());
            }
         }

      }
   }

   public StartDayClickListener(BookDetailActivity activity) {
      this.activity = activity;
   }
}
