/*
 * Adapts two installment-screen behaviours to one single-argument callback, chosen by
 * dispatchIndex. Index 0 treats the argument as a clicked view and opens the account picker, and
 * any other index shows the argument as an error toast. Every path returns the same shared
 * constant.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.ui.installment.InstallmentAddActivity;

public final class InstallmentAddAction implements ValueCallback {
	public final InstallmentAddActivity activity;
	public final int dispatchIndex;

	public InstallmentAddAction(InstallmentAddActivity activity, int dispatchIndex) {
		this.dispatchIndex = dispatchIndex;
		this.activity = activity;
	}

	@Override
	public Object invoke(Object o) {
		switch (dispatchIndex) {
			case 0: {
				View v = (View) o;
				int requestCode = InstallmentAddActivity.REQUEST_CODE;
				final InstallmentAddActivity activity = this.activity;
				// When the activity's type is 1, the click returns at once and no account dialog
				// opens.
				if (activity.type == 1) {
					return v4ONKRF40viMv1uC.DDOOo0DOOD0D00DOOO;
				}
				Object instance = AccountDialogs.INSTANCE;
				// The picker lists the activity's account books, and a new InstallmentCallback
				// built with this activity and 1 receives the result.
				AccountDialogs.showAccountDialog(activity, null, null, null, 0, null, false, 0L, false, ListFactory.create(activity.accountBooks), null, new InstallmentCallback(activity, 1), null, 88574);
				return v4ONKRF40viMv1uC.DDOOo0DOOD0D00DOOO;
			}
			default: {
				// error callback
				String error = (String) o;
				int requestCode = InstallmentAddActivity.REQUEST_CODE;
				ToastUtils.show(activity, error);
				return v4ONKRF40viMv1uC.DDOOo0DOOD0D00DOOO;
			}
		}
	}
}
