/*
 * Copies the card-number field's text onto the card preview after each edit, and shows a masked
 * placeholder when the field is null or blank.
 */
package dalvivan.me.settings.ui.tinyfunc.bankcard;

import android.text.Editable;

import dalvivan.me.lightbookkeeping.KotlinLambda;
import dalvivan.me.lightbookkeeping.OnClickFunction;
import dalvivan.me.lightbookkeeping.StringUtils;
import dalvivan.me.lightbookkeeping.UnitValue;

public final class PreviewWatcher extends KotlinLambda implements OnClickFunction {
    public final AddBankCardActivity activity;

    public PreviewWatcher(AddBankCardActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Editable) o);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Editable editable) {
        String str = editable != null ? editable.toString() : null;
        // Whitespace-only input counts as blank, so a lone group space shows the mask instead of
        // an empty-looking number.
        if (str == null || StringUtils.isBlank(str)) {
            AddBankCardActivity.requireBinding(activity).layoutCardSample.tvBankNumber.setText("**** **** **** ****");
        } else {
            AddBankCardActivity.requireBinding(activity).layoutCardSample.tvBankNumber.setText(str);
        }
    }
}
