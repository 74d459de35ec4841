/*
 * On a click, opens an input dialog titled with the transfer handling fee string and given the
 * handling-fee view's current description. A TransferFeeDescriptionSetter tied to the same
 * activity receives the entered amount and writes it back to that view.
 */
package dalvivan.me.bookkeeping.ui.period;

import android.view.View;

import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.InputDialogHelper;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.ResourceIds;
import dalvivan.me.lightbookkeeping.Unit;

final public class TransferFeeClickListener extends LambdaBase implements Function1 {

	final PeriodAddActivity activity;

	public TransferFeeClickListener(PeriodAddActivity periodAddActivity) {
		super(1);
		this.activity = periodAddActivity;
	}

	@Override
	public Object invoke(Object obj) {
		invoke((View) obj);
		return Unit.INSTANCE;
	}

	public final void invoke(View view) {
		Intrinsics.checkNotNullParameter(view, "it");
		PeriodAddActivity periodAddActivity = this.activity;
		// The description is read from the binding at click time, so each opening reflects the
		// last value written by the setter.
		InputDialogHelper.showInputDialog(periodAddActivity, PeriodAddActivity.getBinding(periodAddActivity).handlingFeeView.getDescription(), null, true, this.activity.getString(ResourceIds.transfer_handling_fee), null, new TransferFeeDescriptionSetter(this.activity), 36);
	}
}
