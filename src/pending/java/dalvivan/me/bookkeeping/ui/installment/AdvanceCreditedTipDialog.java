/*
 * Fills a MessageDialog with a tip title, the advance-credited message, a cancel button with no
 * action and a confirm button. The confirm button runs AdvanceCreditedConfirmHandler with the
 * adapter, position and activity passed in here.
 */
package dalvivan.me.bookkeeping.ui.installment;

import dalvivan.me.base.view.dialog.MessageDialog;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.InstallmentPeriodAdapter;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.ResourceIds;
import dalvivan.me.lightbookkeeping.Unit;

final public class AdvanceCreditedTipDialog extends LambdaBase implements Function1 {

	final InstallmentPeriodAdapter adapter;
	final int position;
	final InstallmentDetailActivity activity;

	public AdvanceCreditedTipDialog(InstallmentPeriodAdapter installmentPeriodAdapter, int position, InstallmentDetailActivity installmentDetailActivity) {
		super(1);
		this.adapter = installmentPeriodAdapter;
		this.position = position;
		this.activity = installmentDetailActivity;
	}

	@Override
	public Object invoke(Object obj) {
		invoke((MessageDialog) obj);
		return Unit.INSTANCE;
	}

	public final void invoke(MessageDialog messageDialog) {
		Intrinsics.checkNotNullParameter(messageDialog, "$this$show");
		messageDialog.setTitle(ResourceIds.tip);
		messageDialog.setMessage(ResourceIds.installment_advance_credited_tip);
		messageDialog.setNegativeButton(ResourceIds.cancel, null);
		// The confirm handler is built now with the captured position, but the bill lookup and the
		// request happen only if the user presses confirm.
		messageDialog.setPositiveButton(ResourceIds.confirm, new AdvanceCreditedConfirmHandler(this.adapter, this.position, this.activity));
	}
}
