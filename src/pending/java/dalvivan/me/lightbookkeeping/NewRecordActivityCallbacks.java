/*
 * Bundles two callbacks for the new-record screen and picks one by the kind given at construction.
 * Kind 0 handles the discount click. It checks a feature gate and, if the feature is allowed,
 * opens an amount input prefilled with the current discount. Any other kind fills a dialog builder
 * with the title, message, input and cancel button used for deleting remark history. Both branches
 * return Unit.INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class NewRecordActivityCallbacks implements ValueCallback {
    /**
     * Chooses the branch in invoke: 0 runs the discount click, and every other value runs the
     * remark-history dialog.
     */
    public final int kind;
    public final NewRecordActivity activity;

    public NewRecordActivityCallbacks(NewRecordActivity newRecordActivity, int i) {
        this.kind = i;
        this.activity = newRecordActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Discount click: opens the discount input if the feature may be used
                View it = (View) obj;
                int i = NewRecordActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(it, "it");
                NewRecordActivity newRecordActivity = this.activity;
                boolean featureAvailable = FeatureGate.isAvailable(newRecordActivity, "\u4f18\u60e0");
                // When the gate refuses, only the upgrade prompt is shown and no input opens.
                if (!featureAvailable) {
                    AlertDialogHelper.showUpgradePrompt(newRecordActivity, false);
                }
                if (featureAvailable) {
                    ViewBinding binding = newRecordActivity.binding;
                    Intrinsics.checkNotNull(binding);
                    Double amount = ((ActivityNewRecordBinding) binding).amountInput.getAmount();
                    // A missing amount or discount counts as 0.0, so the hint always gets a number
                    // to work with.
                    double doubleValue = amount != null ? amount.doubleValue() : 0.0d;
                    Double d = newRecordActivity.discount;
                    double doubleValue2 = d != null ? d.doubleValue() : 0.0d;
                    Double d2 = newRecordActivity.discount;
                    // The prefill is the current discount, or null when none is set. With a zero
                    // amount the plain hint is shown. Otherwise the hint shows amount minus
                    // discount, passed through ColorResolver.normalize; for example, an amount of
                    // 100 and a discount of 15 give 85 before normalizing. The value the user
                    // enters goes to NewRecordCallback with kind 1.
                    InputDialogHelper.show(newRecordActivity, d2 != null ? MoneyFormatter.format(d2.doubleValue(), 5, true, false) : null, null, false, newRecordActivity.getString(StringRes2.record_discount_money), doubleValue == 0.0d ? newRecordActivity.getString(StringRes2.record_discount_hint) : newRecordActivity.getString(StringRes2.record_discount_hint_with_value, AmountFormatter.format(ColorResolver.normalize(doubleValue - doubleValue2), null, false, 7)), null, null, null, new NewRecordCallback(newRecordActivity, 1), 906);
                }
                return Unit.INSTANCE;
            default:
                // Dialog content for deleting remark history entries
                DialogBuilder show = (DialogBuilder) obj;
                int i2 = NewRecordActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(show, "$this$show");
                show.setTitle(StringRes2.record_remark_history_delete_option);
                int i3 = StringRes2.record_remark_history_delete_option_n;
                // The message is formatted with the literal text "n" as its argument, not with a
                // count.
                Object[] objArr = {"n"};
                final NewRecordActivity newRecordActivity2 = this.activity;
                String string = newRecordActivity2.getString(i3, objArr);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                show.setMessage(string);
                // The input starts with the text "1". Its result goes to DialogInputCallback with
                // kind 1, which holds both the builder and the activity.
                DialogBuilder.addInput(show, null, null, "1", 2, null, false, new DialogInputCallback(show, newRecordActivity2, 1), 491);
                show.setNegativeButton(StringRes2.cancel, null);
                return Unit.INSTANCE;
        }
    }
}
