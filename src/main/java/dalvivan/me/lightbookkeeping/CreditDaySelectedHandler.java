/*
 * Handles a chosen credit day for AddAssetActivity as a one-argument Kotlin function. It writes
 * the day into either the bill-day field or the repayment-day field, chosen by the flag fixed at
 * construction.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import dalvivan.me.base.database.forlist.extrainfo.CreditInfo;
import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CreditDaySelectedHandler extends Lambda implements Function1 {
    public final AddAssetActivity activity;
    public final boolean isBillDay;

    public CreditDaySelectedHandler(AddAssetActivity activity, boolean isDay) {
        // Arity 1 for the Kotlin Lambda base.
        super(1);
        this.activity = activity;
        this.isBillDay = isDay;
    }

    /**
     * Generic entry point: the argument must be a Number, its int value is passed on, and Unit is
     * returned.
     */
    @Override public Object invoke(Object value) {
        invoke(((Number)value).intValue()); return Unit.INSTANCE;
    }

    public final void invoke(int day) {
        TextInputLayout textInputLayout;
        if (this.isBillDay) {
            EditText editText = AddAssetActivity.getBinding(this.activity).aetCreditAssetBillDay;
            // The tag keeps the raw day number, while the visible text is the form produced by
            // CreditInfo.Companion.dayText.
            editText.setTag(Integer.valueOf(day));
            editText = AddAssetActivity.getBinding(this.activity).aetCreditAssetBillDay;
            editText.setText(CreditInfo.Companion.dayText(day));
            // Only the bill-day path hands the day to the activity. The repayment path below
            // instead shows the start icon of its input layout.
            this.activity.setCreditSwitchState(day);
            return;
        }
        EditText editText = AddAssetActivity.getBinding(this.activity).aetCreditAssetRepaymentDay;
        editText.setTag(Integer.valueOf(day));
        editText = AddAssetActivity.getBinding(this.activity).aetCreditAssetRepaymentDay;
        editText.setText(CreditInfo.Companion.dayText(day));
        textInputLayout = AddAssetActivity.getBinding(this.activity).tilCreditAssetRepaymentDay;
        textInputLayout.setStartIconVisible(true);
    }
}
