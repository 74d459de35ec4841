/*
 * Routes two callbacks for the money-saving edit screen by callbackId. Id 0 receives a Double
 * target amount, stores it on the activity and refreshes its display. Any other id ignores the
 * received View and opens the account book picker.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveAddEditActivity;

public final class MoneySaveAddEditCallback implements Function1 {
   public final int callbackId;
   public final MoneySaveAddEditActivity activity;

   public MoneySaveAddEditCallback(MoneySaveAddEditActivity activity, int callbackId) {
      this.callbackId = callbackId;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.callbackId) {
         case 0: {
            double targetMoney = (Double) value;
            int defaultFlag = MoneySaveAddEditActivity.defaultFlag;
            MoneySaveAddEditActivity activity = this.activity;
            activity.setTargetMoney(targetMoney);
            activity.updateTargetMoney();
            return Unit.INSTANCE;
         }
         default: {
            View view = (View) value;
            int defaultFlag = MoneySaveAddEditActivity.defaultFlag;
            Object dialogs = AccountDialogs.INSTANCE;
            MoneySaveAddEditActivity activity = this.activity;
            AccountBook accountBook = activity.accountBook;
            // The picker preselects the activity's book, or ClockUtils.currentBookId() when none
            // is set. The result goes to MoneySaveDialogCallback with id 1, and both trailing
            // lambdas do nothing.
            DialogHelper.INSTANCE.showBookPicker(activity, 0,
                  Collections.singletonList(accountBook != null ? (long) accountBook.id : ClockUtils.currentBookId()),
                  true, new MoneySaveDialogCallback(activity, 1), () -> Unit.INSTANCE, () -> Unit.INSTANCE);
            return Unit.INSTANCE;
         }
      }
   }
}
