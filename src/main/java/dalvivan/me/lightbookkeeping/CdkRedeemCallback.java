/*
 * Handles the text submitted from an activation-code dialog on the VIP charge screen. It starts an
 * activation task through the activity's view model, then observes the LiveData that the task
 * reports into. On success it refreshes the top view and shows a toast. On failure it shows a
 * dialog and counts the failure in the activity's state field, so the count grows across
 * submissions on the same activity. In both cases the input dialog is dismissed only once a result
 * arrives.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.vip.VipChargeActivity;

public final class CdkRedeemCallback extends Lambda implements Function2 {
   public final MaterialDialog $this_show;
   public final VipChargeActivity this$0;

   public CdkRedeemCallback(MaterialDialog dialog, VipChargeActivity activity) {
      super(2);
      this.$this_show = dialog;
      this.this$0 = activity;
   }

   /**
    * Entry point called through Function2: it casts both arguments, runs the typed overload and
    * returns Unit.
    */
   @Override
   public Object invoke(Object dialog, Object text) {
      this.invoke((MaterialDialog)dialog, (CharSequence)text);
      return Unit.INSTANCE;
   }

   public final void invoke(MaterialDialog dialog, CharSequence text) {
      String activationCode = text.toString();
      VipChargeViewModel viewModel = this.this$0.getViewModel();
      // Each submission gets its own LiveData, so this observer only sees the outcome of this
      // request. The same object is also handed to the error handler.
      MutableLiveData data = new MutableLiveData<>();
      BaseViewModel.launchDefault(viewModel, new ActivateCodeTask(viewModel, activationCode, data), VipActivationErrorLambdaKt.VipActivationErrorLambda(data), false, 4, null);
      // The observer is bound to the lifecycle owner returned by getSelf, not registered forever.
      data.observe(this.this$0.getSelf(), (Observer)(new Observer() {
         @Override
         public void onChanged(Object value) {
            ResultInfo it = (ResultInfo)value;
            if (CommonUtils.isSuccess(it)) {
               VipChargeActivity activity = CdkRedeemCallback.this.this$0;
               activity.bindSelfTopView();
               Activity context = CdkRedeemCallback.this.this$0;
               String message = context.getString(StringRes.vip_charge_cdk_success);
               ToastUtils.showToast(context, message);
            } else {
               VipChargeActivity baseActivity = CdkRedeemCallback.this.this$0;
               MaterialDialog failedDialog = new MaterialDialog(baseActivity.getSelf(), ModalDialog.INSTANCE);
               failedDialog.title(StringRes.vip_charge_cdk_failed, null);
               failedDialog.message(null, it.message, null);
               failedDialog.positiveButton(StringRes.confirm, null, null).show();
               VipChargeActivity activity = CdkRedeemCallback.this.this$0;
               // After three failed codes, further attempts are blocked for ten minutes.
               if (++activity.state >= 3) {
                  // The preference holds an absolute deadline, not a duration. A third failure at
                  // time t stores t + 600000 ms. The counter is never reset here, so each later
                  // failure pushes the deadline forward again.
                  activity.getAppPreferences().setActiveCodeDelayTime(System.currentTimeMillis() + 600000);
               }
            }

            // This runs after either branch, so the input dialog stays open until the task reports
            // back.
            CdkRedeemCallback.this.$this_show.dismiss();
         }
      }));
   }
}
