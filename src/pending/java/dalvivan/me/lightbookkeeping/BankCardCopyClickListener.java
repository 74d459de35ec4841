package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.settings.ui.independent.bankcard.BankCardBackupActivity;
import dalvivan.me.settings.ui.independent.bankcard.BankCardBackupActivity$CardListCallback;

/**
 * Copies the tapped card's number to the clipboard, passing the bank_card_copied string resource.
 */
public final class BankCardCopyClickListener implements OnItemClickListener {

    public final BankCardAdapter adapter;
    public final BankCardBackupActivity$CardListCallback bankCardBackup;

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> itemAdapter, View view, int position) {
        NullChecks.checkParameter(itemAdapter, "<anonymous parameter 0>");
        NullChecks.checkParameter(view, "<anonymous parameter 1>");
        // position must be a valid index into adapter.items, and that item's cardNumber is what
        // gets copied.
        String data = adapter.items.get(position).cardNumber;
        // The activity that owns the callback supplies the context for the copy.
        BaseActivity ctx = bankCardBackup.this$0;
        int initFlag = BankCardBackupActivity.INIT_FLAG;
        ClipboardUtils.copyToClipboard(data, ctx.getSelf(), StringRes.bank_card_copied);
    }

    public BankCardCopyClickListener(BankCardAdapter adapter, BankCardBackupActivity$CardListCallback bankCardBackup) {
        this.adapter = adapter;
        this.bankCardBackup = bankCardBackup;
    }
}
