/*
 * Handles an int from the color chooser dialog. It enables the positive button only when
 * getCustomColorView returns a view for allowCustomArgb. Then, if the ARGB page exists, 0 calls
 * DD0o0O0O on the preset grid and hides the keyboard from the hex field, while any other value
 * redraws the dividers. The Object overload unboxes its argument and delegates.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

public final class ColorSelectionCallback extends LambdaBase implements Callback1 {

    public final AppDialog colorChooser;

    public final boolean allowCustomArgb;

    public final void invoke(int it) {
        AppDialog dialog = colorChooser;
        DialogExtensions.setActionButtonEnabled(dialog, ButtonType.POSITIVE, DialogExtensions.getCustomColorView(dialog, allowCustomArgb) != null);
        View argbPage = colorChooser.findViewById(ResourceIds.colorArgbPage);
        // Without the ARGB page nothing more happens, though the button state above is already
        // set.
        if (argbPage != null) {
            EditText hexField = (EditText) argbPage.findViewById(ResourceIds.hexValueView);
            if (it == 0) {
                ((DialogRecyclerView) DialogExtensions.getContentView(colorChooser).findViewById(ResourceIds.colorPresetGrid)).DD0o0O0O();
                Object service = colorChooser.getContext().getSystemService("input_method");
                // A service of any other type is treated as absent, so the keyboard step is
                // skipped instead of failing the cast.
                if (!(service instanceof InputMethodManager)) {
                    service = null;
                }

                InputMethodManager imm = (InputMethodManager) service;
                if (imm != null) {
                    NullChecks.requireValueNotNull(hexField, "hexValueView");
                    imm.hideSoftInputFromWindow(hexField.getWindowToken(), 0);
                }
            } else {
                AppDialog target = colorChooser;
                NullChecks.requireReceiverNotNull(target, "$this$invalidateDividers");
                target.layout.invalidateDividers(false, false);
            }
        }

    }

    public ColorSelectionCallback(AppDialog colorChooser, boolean allowCustomArgb) {
        super(1);
        this.colorChooser = colorChooser;
        this.allowCustomArgb = allowCustomArgb;
    }

    @Override
    public Object invoke(Object value) {
        // A value that is not a Number throws ClassCastException; for example, Integer 1 takes the
        // divider branch.
        this.invoke(((Number) value).intValue());
        return NoResult.INSTANCE;
    }
}
