/*
 * Takes the number entered in the handling-fee dialog, formats it with
 * NumberFormatter.formatAmount and shows the result as the handling-fee view's description.
 */
package dalvivan.me.bookkeeping.ui.period;

import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.NumberFormatter;
import dalvivan.me.lightbookkeeping.PeriodBinding;
import dalvivan.me.lightbookkeeping.Unit;

final public class TransferFeeDescriptionSetter extends LambdaBase implements Function1 {

	final PeriodAddActivity activity;

	public TransferFeeDescriptionSetter(PeriodAddActivity periodAddActivity) {
		super(1);
		this.activity = periodAddActivity;
	}

	@Override
	public Object invoke(Object obj) {
		// Any Number is accepted and widened with doubleValue, so integer and floating input both
		// arrive as a double; a non-Number fails the cast.
		invoke(((Number) obj).doubleValue());
		return Unit.INSTANCE;
	}

	public final void invoke(double amount) {
		// The binding is fetched from the activity on each call rather than held, so the setter
		// stores only the activity.
		PeriodBinding binding = PeriodAddActivity.getBinding(this.activity);
		String str = NumberFormatter.formatAmount(amount, false, false, 7);
		binding.handlingFeeView.setDescription(str);
	}
}
