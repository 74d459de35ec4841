/*
 * Handles taps on a bank card list item by copying that card's number to the clipboard, using the
 * backup activity as the context and showing the card-copied message. Only the position selects
 * the card; the other two arguments are null-checked and otherwise ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dalvivan.me.settings.ui.independent.bankcard.BankCardBackupActivity;

public final class BankCardCopyClickListener implements OnItemClickListener {

    public final BankCardAdapter adapter;
    public final BankCardBackupActivity bankCardBackup;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> itemAdapter, View view, int position) {
        NullChecks.checkParameter(itemAdapter, "<anonymous parameter 0>");
        NullChecks.checkParameter(view, "<anonymous parameter 1>");
        // The position indexes the adapter's current data list, so it must still match the list
        // the user tapped.
        String data = adapter.getData().get(position).cardNo;
        UiExtKt.copyToClipboard(data, bankCardBackup.getSelf(), StringRes.bank_card_copied);
    }

    public BankCardCopyClickListener(BankCardAdapter adapter, BankCardBackupActivity bankCardBackup) {
        this.adapter = adapter;
        this.bankCardBackup = bankCardBackup;
    }
}
