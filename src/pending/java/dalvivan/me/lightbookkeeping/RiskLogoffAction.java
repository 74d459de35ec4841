package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * Shows the logoff-risk dialog; the shared flag lets the caller see whether the user confirmed it.
 */
public final class RiskLogoffAction
		extends Lambda
		implements Function0 {
	public final ProfileActivity activity;
	public final BooleanRef isRiskViewed;

	@Override
	public Object invoke() {
		this.showDialog();
		return Unit.INSTANCE;
	}

	public final void showDialog() {
		MaterialDialog materialDialog = new MaterialDialog(this.activity, null, 2);
		MaterialDialog.title$default(materialDialog, StringRes.user_logoff_risk_title, null, 2);
		MaterialDialog.message$default(materialDialog, StringRes.user_logoff_risk_content, null, null, 6);
		materialDialog.OOO(false);
		// Marks the risk notice as read once the user confirms it
		final class ConfirmCallback extends Lambda implements Function1 {

			@Override
			public Object invoke(Object object) {
				this.invoke((MaterialDialog) object);
				return Unit.INSTANCE;
			}

			public final void invoke(MaterialDialog it) {
				Intrinsics.checkNotNullParameter(it, "it");
				// Set only from the positive button; closing the dialog any other way leaves the
				// flag unchanged.
				RiskLogoffAction.this.isRiskViewed.element = true;
			}

			public ConfirmCallback() {
				super(1);
			}
		}
		MaterialDialog.positiveButton$default(materialDialog, StringRes.confirm_instruction, null, new ConfirmCallback(), 2);
		materialDialog.show();
	}

	public RiskLogoffAction(ProfileActivity profileActivity, BooleanRef booleanRef) {
		super(0);
		this.activity = profileActivity;
		this.isRiskViewed = booleanRef;
	}
}
