/*
 * When the user confirms in the advance-credited tip dialog, this handler reads the bill at the
 * captured adapter position. It then starts a view-model request that runs AdvanceCreditCoroutine
 * with the activity's installment info and that bill. The returned LiveData is observed under the
 * activity's lifecycle, and AdvanceCreditedResultCallback handles the result. The adapter,
 * position and activity are fixed at construction, and the activity's installmentInfo must already
 * be set when confirm is pressed.
 */
package dalvivan.me.bookkeeping.ui.installment;

import androidx.lifecycle.LiveData;

import dalvivan.me.base.database.forlist.InstallmentInfo;
import dalvivan.me.base.view.dialog.MessageDialog;
import dalvivan.me.base.viewmodel.ViewModelExtKt;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.InstallmentPeriodAdapter;
import dalvivan.me.lightbookkeeping.InstallmentPeriodBill;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.ObserverWithCodeAdapter;
import dalvivan.me.lightbookkeeping.Unit;

final public class AdvanceCreditedConfirmHandler extends LambdaBase implements Function1 {

	final InstallmentPeriodAdapter adapter;
	final int position;
	final InstallmentDetailActivity activity;

	public AdvanceCreditedConfirmHandler(InstallmentPeriodAdapter installmentPeriodAdapter, int position, InstallmentDetailActivity installmentDetailActivity) {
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
		Intrinsics.checkNotNullParameter(messageDialog, "it");
		InstallmentPeriodAdapter installmentPeriodAdapter = this.adapter;
		int itemPosition = this.position;
		InstallmentDetailActivity installmentDetailActivity = this.activity;
		// triggers class initialization of the activity
		int classInit = InstallmentDetailActivity.clinitTrigger;
		// The bill is fetched when confirm is pressed, not when the dialog was built, so it is
		// whatever item sits at the stored position at that moment.
		InstallmentPeriodBill installmentPeriodBill = (InstallmentPeriodBill) installmentPeriodAdapter.getItem(itemPosition);
		InstallmentDetailViewModel viewModel = installmentDetailActivity.getViewModel();
		InstallmentInfo installmentInfo = installmentDetailActivity.installmentInfo;
		// An unset installmentInfo throws here, before any request starts, so nothing is sent for
		// a half-initialised screen.
		if (installmentInfo == null) {
			Intrinsics.throwUninitializedPropertyAccessException("installmentInfo");
			throw null;
		}
		viewModel.getClass();
		Intrinsics.checkNotNullParameter(installmentPeriodBill, "installmentPeriodBill");
		LiveData liveData = ViewModelExtKt.launchRequest(viewModel, new AdvanceCreditCoroutine(installmentInfo, installmentPeriodBill, viewModel, null), new DefaultCoroutine(null), true, 8);
		// The callback gets the same bill, adapter, position and activity that were used to build
		// the request.
		AdvanceCreditedResultCallback resultCallback = new AdvanceCreditedResultCallback(installmentPeriodBill, installmentPeriodAdapter, itemPosition, this.activity);
		// Using the activity as lifecycle owner means results are delivered only while it is
		// active and the observer is dropped when it is destroyed.
		liveData.observe(installmentDetailActivity, new ObserverWithCodeAdapter(6, resultCallback));
	}
}
