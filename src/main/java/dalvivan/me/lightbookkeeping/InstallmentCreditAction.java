/*
 * Credits one installment period bill ahead of schedule, for the adapter row at a fixed position
 * on the installment detail screen. The bill is read from the adapter and passed with the
 * activity's view model and loaded installment to advanceCredited, together with a fresh
 * MutableLiveData. That live data is observed with the activity as lifecycle owner, so the result
 * is delivered only while the screen is alive. On success the bill is marked in memory and in the
 * adapter and the activity rebinds. On failure a long toast shows the returned message.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

import dalvivan.me.base.database.forlist.InstallmentWithProperty;
import dalvivan.me.bookkeeping.ui.installment.InstallmentDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstallmentCreditAction extends Lambda implements Function0 {
    public final InstallmentDetailActivity this$0;
    public final InstallmentPlanAdapter $this_advanceInstallmentCredited;
    public final int $position;

    public InstallmentCreditAction(InstallmentDetailActivity installmentDetailActivity, InstallmentPlanAdapter installmentBillAdapter, int i) {
        super(0);
        this.this$0 = installmentDetailActivity;
        this.$this_advanceInstallmentCredited = installmentBillAdapter;
        this.$position = i;
    }

    @Override
    public Object invoke() {
        credit();
        return Unit.INSTANCE;
    }

    public final void credit() {
        // The bill is looked up when the action runs, not when it was built, so the position must
        // still be valid in the adapter at that moment.
        final InstallmentPeriodBill installmentPeriodBill = this.$this_advanceInstallmentCredited.getItem(this.$position);
        InstallmentViewModel viewModel = this.this$0.getViewModel();
        InstallmentWithProperty installmentWithProperty = this.this$0.installmentWithProperty;
        // installmentWithProperty is a late-initialised property; while it is null the code falls
        // through to throwing an uninitialised-property exception, so this action may only run
        // after the installment has loaded.
        if (installmentWithProperty != null) {
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(installmentWithProperty, "installmentWithProperty");
            Intrinsics.checkNotNullParameter(installmentPeriodBill, "installmentPeriodBill");
            // A new live data for each call, so each credit attempt's result reaches only the
            // observer attached to it below.
            final MutableLiveData mutableLiveData = new MutableLiveData();
            InstallmentDetailPartsKt.advanceCredited(viewModel, installmentWithProperty, installmentPeriodBill, mutableLiveData);
            mutableLiveData.observe(this.this$0, new Observer() {
                @Override
                public void onChanged(Object obj) {
                    ResultBoolean resultBoolean2 = (ResultBoolean) obj;
                    if (resultBoolean2.success) {
                        // The bill object is changed in place, so every holder of this same
                        // instance sees type 0 without a reload.
                        installmentPeriodBill.type = 0;
                        InstallmentCreditAction.this.$this_advanceInstallmentCredited.markCredited(InstallmentCreditAction.this.$position);
                        InstallmentCreditAction.this.this$0.bindCredited();
                        return;
                    }
                    Activity installmentDetailActivity = InstallmentCreditAction.this.this$0;
                    String string = installmentDetailActivity.getString(StringRes.save_failed_with_message, resultBoolean2.message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.save_\u2026with_message, it.message)");
                    ToastUtil.toastLong(installmentDetailActivity, string, 0, 2);
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("installmentWithProperty");
        throw null;
    }
}
