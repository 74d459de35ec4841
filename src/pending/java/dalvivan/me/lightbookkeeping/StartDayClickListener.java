package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.property.ui.book.detail.BookDetailActivity;

/**
 * Opens the month start-day picker for the book. Users who are not VIP are sent to a charge screen
 * instead.
 */
public final class StartDayClickListener implements View.OnClickListener {
   public final BookDetailActivity activity;

   public final void onClick(View it) {
      if (!PayFeatureFlags.INSTANCE.isVipUser()) {
         // The charge route depends on whether a loaded user exists: "/us/VCAct" with one,
         // "/us/AAct" without.
         if (PayFeatureFlags.userLoaded && PayFeatureFlags.currentUser != null) {
            ArouterHelper.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
         } else {
            ArouterHelper.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
         }
      } else {
         // The kill-app work is enqueued on every VIP click, before any login check.
         VipKillAppScheduler.instance.enqueueKillAppWork(Messages.killAppWork.tag);
         if (PayFeatureFlags.INSTANCE.isLoggedIn()) {
            UserInfo user = PayFeatureFlags.currentUser;
            // The picker shows only for a logged-in user whose state is not -1 and who is not
            // active. Otherwise the click does nothing more.
            if (user != null && (user == null || user.getState() != -1) && !PayFeatureFlags.INSTANCE.isUserActive()) {
               final class StartDayCallback extends ArityLambda implements Function1 {
                  public final void invoke(int day) {
                     BookDetailViewModel viewModel = StartDayClickListener.this.activity.getViewModel();
                     AccountBook book = BookDetailActivity.getBook(StartDayClickListener.this.activity);
                     // Failures go to the error coroutine.
                     viewModel.executeWithErrorHandler(new SetMonthStartDayCoroutine(viewModel, book, day, null), new SetBookMonthStartDayErrorCoroutine(viewModel, null), true);
                  }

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
