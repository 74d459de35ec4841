/*
 * Handles clicks on the add-asset page, with the action code given to the constructor choosing
 * what happens. Codes 0 and 1 open the day picker, passing true or false, and code 2 resets the
 * credit repayment day field. The activity is held as an Object and cast to AddAssetActivity on
 * every click, so any other type fails with a ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AddAssetClickListener
		implements View.OnClickListener {
	public final Object activity;
	public final int action;

	public AddAssetClickListener(int n, Object object) {
		this.action = n;
		this.activity = object;
	}

	@Override
	public final void onClick(View v) {
		switch (this.action) {
			default: {
				// Any code other than 0, 1 or 2 ends here, because throwing null raises a
				// NullPointerException.
				throw null;
			}
			case 2: {
				AppCompatEditText editText = AddAssetActivity.getBinding((AddAssetActivity) this.activity).aetCreditAssetRepaymentDay;
				Intrinsics.checkNotNullExpressionValue(editText, "selfPageVB.aetCreditAssetRepaymentDay");
				UiExtKt.clearText(editText);
				TextInputLayout textInputLayout = AddAssetActivity.getBinding((AddAssetActivity) this.activity).tilCreditAssetRepaymentDay;
				Intrinsics.checkNotNullExpressionValue(textInputLayout, "selfPageVB.tilCreditAssetRepaymentDay");
				textInputLayout.setStartIconVisible(false);
				EditText editText2 = AddAssetActivity.getBinding((AddAssetActivity) this.activity).aetCreditAssetRepaymentDay;
				Intrinsics.checkNotNullExpressionValue(editText2, "selfPageVB.aetCreditAssetRepaymentDay");
				editText2.setTag(Integer.valueOf(-1));
				return;
			}
			case 1: {
				AddAssetActivity.showDayPicker((AddAssetActivity) this.activity, false);
				return;
			}
			// Code 0 has an empty body and falls out of the switch to the call below.
			case 0:
		}
		AddAssetActivity.showDayPicker((AddAssetActivity) this.activity, true);
	}
}
