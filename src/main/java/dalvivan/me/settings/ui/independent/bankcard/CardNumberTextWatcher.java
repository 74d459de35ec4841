/*
 * Inserts spaces into the bank card number as the user types: whenever the digits entered so far
 * fill a complete group of four, it appends a space and moves the cursor to the end. It reaches
 * the number field through the activity held by its installer.
 */
package dalvivan.me.settings.ui.independent.bankcard;

import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.QuadFunction;
import dalvivan.me.lightbookkeeping.StringUtils;
import kotlin.Unit;

public final class CardNumberTextWatcher extends Lambda implements QuadFunction {
    public CardNumberTextWatcher(CardNumberWatcherInstaller installer) {
        super(4);
        this.installer = installer;
    }

    public final void invoke(CharSequence text, int start, int before, int count) {
        // Deleting text does not insert separators
        if (before > count) {
            return;
        }
        Character lastChar = null;
        if (text != null) {
            if (text.length() != 0) {
                lastChar = text.charAt(text.length() - 1);
            }
        }
        // Text that already ends in a space is left alone; this also stops a second space if the
        // setText below re-enters the watcher.
        if (lastChar == null || lastChar.charValue() != ' ') {
            // Append a space after each complete group of four digits
            if (StringUtils.replaceText(String.valueOf(text), " ", "", false, 4).length() % 4 == 0) {
                // For example, typing the eighth digit gives 1234 5678, whose stripped length is
                // 8, so a space is appended; the cursor is then moved to the end because setText
                // resets it.
                AddBankCardActivity.getBinding(installer.activity).aetBankCardNo
                        .setText(new StringBuilder().append(text).append(' ').toString());
                AddBankCardActivity.getBinding(installer.activity).aetBankCardNo
                        .setSelection(AddBankCardActivity.getBinding(installer.activity).aetBankCardNo.length());
            }
            return;
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((CharSequence) p1, ((Number) p2).intValue(), ((Number) p3).intValue(), ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    public final CardNumberWatcherInstaller installer;
}
