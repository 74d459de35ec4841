package dalvivan.me.settings.ui.independent.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/** The bank card list as a person uses it: add a card through its form, see it listed, delete it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardBackupActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void addsListsAndDeletesACard() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        BankCardBackupActivity list = Robolectric.buildActivity(BankCardBackupActivity.class,
                new Intent(YiYuApp.getInstance(), BankCardBackupActivity.class)).setup().get();

        list.findViewById(R.id.ivTopViewListTitleRightRes).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), started.getComponent().getClassName());
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, started).setup().get();
        ((TextView) add.findViewById(R.id.aetBankCardName)).setText("招商银行");
        ((TextView) add.findViewById(R.id.aetBankCardNo)).setText("6225 8888 1234 5678");
        ((TextView) add.findViewById(R.id.aetBankCardOwner)).setText("张三");
        add.findViewById(R.id.btnSaveBankCard).performClick();
        AppProcess.await(add::isFinishing);
        try (Cursor c = db.getOpenHelper().getReadableDatabase()
                .query("select card_name, card_no, card_owner, sort from bank_card")) {
            assertTrue(c.moveToFirst());
            assertEquals("招商银行", c.getString(0));
            assertEquals("6225888812345678", c.getString(1));
            assertEquals("张三", c.getString(2));
            assertEquals(-2, c.getInt(3));
        }

        RecyclerView cards = list.findViewById(R.id.recyclerViewCommonWithFab);
        // The list shows its empty view (one item) until the diff of the new list lands.
        AppProcess.await(() -> cards.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().size() == 1);
        layout(cards);
        View row = cards.getChildAt(0);
        assertEquals("招商银行(储蓄卡) - 张三",
                ((TextView) row.findViewById(R.id.tvBankNameTypeOwner)).getText().toString());
        assertEquals("6225 8888 1234 5678", ((TextView) row.findViewById(R.id.tvBankNumber)).getText().toString());

        row.findViewById(R.id.ivEditBank).performClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = DialogListExtKt.getRecyclerView(menu);
        layout(items);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm != menu);
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select count(*) from bank_card")) {
                return c.moveToFirst() && c.getInt(0) == 0;
            }
        });
        AppProcess.await(() -> cards.getAdapter().getItemCount() == 0
                || ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().isEmpty());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}
