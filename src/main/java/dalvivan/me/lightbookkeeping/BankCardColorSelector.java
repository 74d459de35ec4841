/*
 * Handles a color picked in a Material dialog for the bank card form. The picked int becomes a hex
 * string, and the activity's stored color and the start icon tint of the color field are updated
 * together. When parsing fails, both fall back to the theme primary color.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.ColorStateList;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.independent.bankcard.AddBankCardActivity;

public final class BankCardColorSelector extends Lambda implements Function2 {
    public final AddBankCardActivity activity;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((MaterialDialog)obj, ((Number)obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it, int value) {
        Intrinsics.checkNotNullParameter(it, "<anonymous parameter 0>");
        // Integer.toHexString writes no leading zeros, so 0x0000FF becomes "#ff"; whether such a
        // short string parses is decided by parseColorOrNull.
        String hexStr = "#" + Integer.toHexString(value);
        Integer c = CommonUtils.parseColorOrNull(hexStr);
        // A null result clears colorHex so that no color is kept, and the icon tint goes back to
        // the theme color.
        if (c == null) {
            this.activity.colorHex = null;
            TextInputLayout layout = AddBankCardActivity.getBinding(this.activity).tilBankCardColor;
            ColorStateList colorStateList = CommonUtils.obtainColorStateListAttr(activity, AttrRes.colorThemePrimary);
            layout.setStartIconTintList(colorStateList);
        } else {
            activity.colorHex = hexStr;
            TextInputLayout layout = AddBankCardActivity.getBinding(activity).tilBankCardColor;
            ColorStateList colorStateList = CommonUtils.colorStateList(c);
            layout.setStartIconTintList(colorStateList);
        }

    }

    public BankCardColorSelector(final AddBankCardActivity activity) {
        super(2);
        this.activity = activity;
    }
}
