/*
 * Inserts a space after every fourth digit of the card-number field as the user types, then keeps
 * the cursor at the end.
 */
package dalvivan.me.settings.ui.tinyfunc.bankcard;

import dalvivan.me.lightbookkeeping.CharUtils;
import dalvivan.me.lightbookkeeping.KotlinLambda;
import dalvivan.me.lightbookkeeping.QuadFunction;
import dalvivan.me.lightbookkeeping.StringUtils;
import dalvivan.me.lightbookkeeping.UnitValue;

public final class CardNumberWatcher extends KotlinLambda implements QuadFunction {
    public final AddBankCardActivity activity;

    public CardNumberWatcher(AddBankCardActivity activity) {
        super(4);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object text, Object start, Object before, Object count) {
        invoke((CharSequence) text, ((Number) start).intValue(), ((Number) before).intValue(), ((Number) count).intValue());
        return UnitValue.INSTANCE;
    }

    public final void invoke(CharSequence charSequence, int start, int before, int count) {
        // Deletions are left alone, so backspacing over a group space is not undone by re-adding
        // it.
        if (before > count) {
            return;
        }
        boolean hasSpace = false;
        if (charSequence != null) {
            Character ch = charSequence.length() > 0 ? charSequence.charAt(charSequence.length() - 1) : null;
            // A trailing space means the group is already closed. This check also stops the
            // setText below from repeating, because that change itself ends in a space.
            if (ch != null && Character.valueOf(' ').equals(ch)) {
                hasSpace = true;
            }
        }
        // Counts characters with spaces removed: typing the 8th digit of "1234 5678" gives 8 % 4
        // == 0, so the text becomes "1234 5678 ".
        if (hasSpace || StringUtils.replace(String.valueOf(charSequence), " ", "", false, 4).length() % 4 != 0) {
            return;
        }
        String text = charSequence + " ";
        // Replacing the whole text moves the cursor, so it is placed back at the end.
        AddBankCardActivity.requireBinding(activity).aetBankCardNo.setText(text);
        AddBankCardActivity.requireBinding(activity).aetBankCardNo
                .setSelection(AddBankCardActivity.requireBinding(activity).aetBankCardNo.length());
    }
}
