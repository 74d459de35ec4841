/*
 * Deletes the debt shown in a DebtDetailActivity when a MaterialDialog callback fires. The untyped
 * invoke casts its argument to MaterialDialog, runs the typed invoke and returns Unit. The typed
 * invoke reads the activity's view model and debt, then launches a deletion coroutine on that view
 * model together with an error-handling coroutine.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DebtDetailInvokeAction extends Lambda implements Function1 {
   public final DebtDetailActivity this$0;

   public DebtDetailInvokeAction(DebtDetailActivity activity) {
      super(1);
      this.this$0 = activity;
   }

   @Override
   public Object invoke(Object dialog) {
      // The cast expects a MaterialDialog; any other argument throws ClassCastException before any
      // work is done.
      this.invoke((MaterialDialog)dialog);
      return Unit.INSTANCE;
   }

   public final void invoke(MaterialDialog it) {
      Intrinsics.checkNotNullParameter(it, "it");
      DebtDetailActivity activity = this.this$0;
      // read only for its class-initialization side effect
      int initTrigger = DebtDetailActivity.CLASS_INIT_TRIGGER;
      DebtViewModel viewModel = activity.getDebtViewModel();
      Asset debt = this.this$0.getDebt();
      Objects.requireNonNull(viewModel);
      // A null debt throws at this point, so no coroutine is launched without a debt to delete.
      Intrinsics.checkNotNullParameter(debt, "debt");
      viewModel.launch(new DeleteDebtCoroutine(viewModel, debt, null), new ErrorHandlerCoroutine(viewModel, null), true);
   }
}
