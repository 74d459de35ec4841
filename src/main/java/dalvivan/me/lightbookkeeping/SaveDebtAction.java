/*
 * Deferred save step for the debt screen, run with no arguments once the user confirms. When
 * isAdditionalDebt is set, it launches a job that adds the amount to the existing debt. Otherwise
 * it treats the entry as a repayment. It reads the interest field, rejects input with neither
 * money nor interest, and moves any excess over the remaining balance into interest. Then it
 * launches a pay job. targetMoney is a shared DoubleRef, so clamping it here also changes the
 * value seen by the code that created this action.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.debt.additional.DebtAdditionalActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.DoubleRef;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SaveDebtAction extends Lambda implements Function0 {
   public final DebtAdditionalActivity this$0;
   public final boolean $isAdditionalDebt;
   /**
    * A mutable box shared with the creating scope; the repayment branch overwrites its element
    * when clamping to the balance.
    */
   public final DoubleRef $targetMoney;
   public final String $remark;
   public final long $targetDebtDate;

   public SaveDebtAction(DebtAdditionalActivity activity, boolean isAdditionalDebt, DoubleRef targetMoney, String remark, long targetDebtDate) {
      super(0);
      this.this$0 = activity;
      this.$isAdditionalDebt = isAdditionalDebt;
      this.$targetMoney = targetMoney;
      this.$remark = remark;
      this.$targetDebtDate = targetDebtDate;
   }

   @Override
   public Object invoke() {
      // Function0 needs a return value, so the work is in invoke_2 and Unit is returned.
      this.invoke_2();
      return Unit.INSTANCE;
   }

   public final void invoke_2() {
      if(this.$isAdditionalDebt) {
         DebtAdditionalActivity activity = this.this$0;
         DebtViewModel viewModel = activity.getDebtViewModel();
         double money = this.$targetMoney.element;
         String remark = this.$remark;
         long debtDate = this.$targetDebtDate;
         Asset debt = this.this$0.getExistDebt();
         Asset asset = this.this$0.asset;
         // Fails fast with NullPointerException if the view model is missing, before remark and
         // debt are null-checked.
         Objects.requireNonNull(viewModel);
         Intrinsics.checkNotNullParameter(remark, "remark");
         Intrinsics.checkNotNullParameter(debt, "debt");
         // The add job receives the existing debt, the amount, the selected asset, the date and
         // the remark; AddDebtBalanceResult receives the outcome.
         viewModel.launch(new AddDebtBalanceJob(viewModel, debt, money, asset, debtDate, remark), new AddDebtBalanceResult(viewModel), true);
      } else {
         AppCompatEditText interestText = this.this$0.getSelfPageVB().aetDebtInterest;
         Intrinsics.checkNotNullExpressionValue(interestText, "selfPageVB.aetDebtInterest");
         // Empty or unparsable interest text gives null, which counts as zero interest.
         Double parsedInterest = UiExtKt.parseDoubleOrNull(CommonUtils.getTextContent(interestText));
         double interest;
         if(parsedInterest != null) {
            interest = parsedInterest.doubleValue();
         } else {
            interest = 0.0D;
         }

         double money = this.$targetMoney.element;
         // Input is rejected only when both are at most zero; money 0 with interest 5 passes as an
         // interest-only payment.
         if(money <= 0.0D && interest <= 0.0D) {
            Context context = (Context)this.this$0;
            Intrinsics.checkNotNullParameter(context, "$this$toastMoneyInputMustOverZero");
            String message = context.getString(R.string.money_input_must_over_zero);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.money_input_must_over_zero)");
            ToastUtil.show(context, message);
         } else {
            // Any amount above the remaining debt is booked as interest.
            if(money > this.this$0.getExistDebt().balance) {
               // Example: balance 100, money 130 gives interest 30 and money 100. The typed
               // interest is replaced, not added to, and both input fields are rewritten to match.
               interest = this.$targetMoney.element - this.this$0.getExistDebt().balance;
               this.this$0.getSelfPageVB().aetDebtInterest.setText((CharSequence)AppUtils.formatMoney(interest, true));
               this.$targetMoney.element = this.this$0.getExistDebt().balance;
               this.this$0.getSelfPageVB().aetDebtMoney.setText((CharSequence)AppUtils.formatMoney(this.$targetMoney.element, true));
            }

            DebtViewModel viewModel = this.this$0.getDebtViewModel();
            // Read after the possible clamp, so the pay job never receives more than the existing
            // balance.
            double payMoney = this.$targetMoney.element;
            String remark = this.$remark;
            long debtDate = this.$targetDebtDate;
            Asset debt = this.this$0.getExistDebt();
            Asset asset = this.this$0.asset;
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(remark, "remark");
            Intrinsics.checkNotNullParameter(debt, "debt");
            // PayDebtJob receives the date, the interest, the debt, the principal, the remark and
            // the asset in that order; PayDebtResult receives the outcome.
            viewModel.launch(new PayDebtJob(viewModel, debtDate, interest, debt, payMoney, remark, asset), new PayDebtResult(viewModel), true);
         }
      }

   }
}
