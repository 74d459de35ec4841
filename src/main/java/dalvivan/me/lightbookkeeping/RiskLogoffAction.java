/*
 * Shows a logoff risk notice when invoked as a no-argument function. It records the user's
 * confirmation in a boolean holder shared with whoever built this object. Because
 * cancelable(false) is set, back presses and outside taps do not close the dialog. In this class
 * only the positive button's callback sets the holder's element to true, so the caller can read
 * that flag to learn the notice was acknowledged.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class RiskLogoffAction
		extends Lambda
		implements Function0 {
	public final ProfileActivity activity;
	public final SerializableBoolean isRiskViewed;

	@Override
	public Object invoke() {
		this.showDialog();
		return Unit.INSTANCE;
	}

	public final void showDialog() {
		MaterialDialog materialDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
		materialDialog.title(StringRes.user_logoff_risk_title, null);
		materialDialog.message(StringRes.user_logoff_risk_content, null, null);
		materialDialog.cancelable(false);
		// Marks the risk notice as read once the user confirms it
		final class ConfirmCallback extends Lambda implements Function1 {

			@Override
			public Object invoke(Object object) {
				// Bridges the untyped Function1 entry point to the typed overload below, then
				// returns Unit.
				this.invoke((MaterialDialog) object);
				return Unit.INSTANCE;
			}

			public final void invoke(MaterialDialog it) {
				Intrinsics.checkNotNullParameter(it, "it");
				RiskLogoffAction.this.isRiskViewed.element = true;
			}

			public ConfirmCallback() {
				super(1);
			}
		}
		materialDialog.positiveButton(StringRes.confirm_instruction, null, new ConfirmCallback());
		materialDialog.show();
	}

	public RiskLogoffAction(ProfileActivity profileActivity, SerializableBoolean booleanRef) {
		// Arity 0 matches Function0, while the inner callback passes 1 for Function1.
		super(0);
		this.activity = profileActivity;
		this.isRiskViewed = booleanRef;
	}
}
