/*
 * Opens a WeChat CSV bill with the app, goes through the platform dialog and then the book picker,
 * and checks the stored import batch. The picker runs as PreviewBookActivity, built from the
 * intent the import page started, and its result is handed back with receiveResult to continue the
 * import. The bill has an expense, an income and a withdrawal whose income/expense column is "/";
 * only the first two must be stored, in the picked book, after which the page opens
 * ImportPlatformManageActivity.
 */
package dalvivan.me.sync.ui.importexport.fromlocalchoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.lightbookkeeping.BookListAdapter2;
import dalvivan.me.property.ui.book.preview.PreviewBookActivity;
import dalvivan.me.start.AppProcess;
import dalvivan.me.sync.ui.importexport.platform.ImportPlatformManageActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A WeChat bill file opened with the app (VIEW): the platform list, then the book picker; its
 * expense and income rows land in the picked book as one import batch.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportFromPlatformActivityTest {
    /**
     * Holds the bill file for the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void weChatBillLandsAsOneBatchInThePickedBook() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // Two named books are added, and picking the second one by name shows that the choice
        // decides the target book.
        for (String name : new String[] {"Daily book", "Trip book"}) {
            AccountBook book = new AccountBook(0, 3, name, "", 5, 0, 1, System.currentTimeMillis(), false);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(book, cont));
        }
        StringBuilder bill = new StringBuilder();
        // Sixteen preamble lines, each text followed by eight empty fields, come before the column
        // header, so the import must find the header row past them.
        for (int i = 1; i <= 16; i++) {
            bill.append("微信支付账单明细第").append(i).append("行,,,,,,,,\n");
        }
        // The income amount is quoted because it contains a thousands comma, and the withdrawal's
        // income/expense column holds "/".
        bill.append("交易时间,交易类型,交易对方,商品,收/支,金额(元),支付方式,当前状态,交易单号,商户单号,备注\n")
                .append("2024-03-05 12:30:10,商户消费,小店,午饭,支出,¥25.50,零钱,支付成功,1,2,/\n")
                .append("2024-03-06 09:00:00,转账,朋友,/,收入,\"¥1,200.00\",零钱,已收钱,3,4,/\n")
                .append("2024-03-07 10:00:00,零钱提现,银行,/,/,¥100.00,零钱,提现已到账,5,6,/\n");
        File file = folder.newFile("wechat-bill.csv");
        Files.write(file.toPath(), bill.toString().getBytes(StandardCharsets.UTF_8));

        // Reading external storage is granted before the file is opened.
        shadowOf(YiYuApp.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/csv");
        // The manifest must map a VIEW of text/csv to this activity.
        ResolveInfo info = YiYuApp.getInstance().getPackageManager().resolveActivity(view, 0);
        assertEquals(ImportFromPlatformActivity.class.getName(), info.activityInfo.name);
        ImportFromPlatformActivity page = Robolectric.buildActivity(ImportFromPlatformActivity.class,
                new Intent(view).setClassName(YiYuApp.getInstance(), info.activityInfo.name)).setup().get();

        // Which app made the file: WeChat.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        RecyclerView platforms = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        // The platform list is laid out so that the row at position 6 has a view holder to click.
        layout(platforms);
        platforms.findViewHolderForAdapterPosition(6).itemView.performClick();

        // Which book: the book picker's Trip book.
        Intent pick = shadowOf(page).getNextStartedActivity();
        PreviewBookActivity preview = Robolectric.buildActivity(PreviewBookActivity.class,
                new Intent(pick).setClassName(page, PreviewBookActivity.class.getName())).setup().get();
        // The book list loads after the dialog opens, so the wait is for BookListAdapter2 with a
        // Trip book entry present.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() != null
                && DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog()).getAdapter() instanceof BookListAdapter2
                && position((MaterialDialog) ShadowDialog.getLatestDialog(), "Trip book") >= 0);
        RecyclerView books = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        BookListAdapter2 adapter = (BookListAdapter2) books.getAdapter();
        int tripIndex = position((MaterialDialog) ShadowDialog.getLatestDialog(), "Trip book");
        // The adapter's listener is called directly at the row index instead of clicking a view,
        // so this list needs no layout.
        adapter.getOnItemClickListener().onItemClick(adapter, books, tripIndex);
        // The picked book's id is read from the adapter data and later used to check where the
        // records landed.
        int tripId = adapter.getData().get(tripIndex).id;
        assertEquals("2", text(db, "select id from account_book where name = 'Trip book'"));
        // The picker's result intent is delivered to the import page as RESULT_OK.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(preview).getResultIntent());

        AppProcess.await(page::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("导入成功"));
        assertEquals(ImportPlatformManageActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The platform name 微信账单 (WeChat bill) and a count of 2 show that the withdrawal row was
        // not imported.
        assertEquals("微信账单|2", text(db, "select platform || '|' || import_record_count from import_platform"));
        // Both records point to the single import_platform row and belong to the picked book.
        assertEquals("2", text(db, "select count(*) from record where platform_id = (select id from import_platform)"
                + " and account_book_id = " + tripId));
        // Ordered by time, the records are 25.5 with type 0 and then 1200.0 with type 1, so the ¥
        // sign and the thousands comma were stripped.
        assertEquals("25.5|0;1200.0|1", text(db, "select group_concat(money || '|' || type, ';') from"
                + " (select money, type from record where platform_id > 0 order by record_time)"));
    }

    /**
     * Linear search by name that returns -1 when the name is absent, which the wait above treats
     * as not loaded yet.
     */
    private static int position(MaterialDialog dialog, String name) {
        BookListAdapter2 adapter = (BookListAdapter2) DialogListExtKt.getRecyclerView(dialog).getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static String text(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            assertTrue(c.moveToFirst());
            // SQLite returns numbers as text through getString, so counts and ids are compared as
            // strings such as "2".
            return c.getString(0);
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}
