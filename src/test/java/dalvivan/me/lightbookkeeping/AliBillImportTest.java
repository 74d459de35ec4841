/*
 * Imports a GBK-encoded Alipay CSV through ErrorViewModel.importCsv with an AliBillParser, then
 * checks the database with raw SQL through text. The test inserts an asset with a balance of 100.0
 * and writes a three-row bill. It runs the import, waits for importResult, and checks the
 * import_platform row, the records on the asset and the new balance. A second import of the same
 * file, on a fresh view model, checks that the expense category is not added again.
 */
package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * An Alipay bill (GBK, a preamble before its header row): its expense and income rows become one
 * batch on the Alipay asset, whose balance follows them; rows that are neither are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class AliBillImportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs before each test; AppProcess.end in close runs after each one.
     */
    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void gbkBillMovesTheAlipayBalance() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long now = System.currentTimeMillis();
        // The SQL checks find this asset by its name. Its balance starts at 100.0, the base that
        // the final 141.5 is worked out from.
        Asset alipay = new Asset(0, "支付宝", 100.0, 3, -1, now, 0, "bank_default", "", 100.0, false, true, 0,
                null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAssetDao().insertAsset(alipay, cont));
        // Preamble lines come before the header row. Of the three data rows only the expense
        // (8.50) and the income (50.00) count; the third row's 20.00 is marked as neither and must
        // not be imported.
        String bill = "------------------------------------------------------------------------------------\n"
                + "导出信息：\n姓名：某人\n支付宝账户：someone@example.com\n"
                + "------------------------支付宝（中国）网络技术有限公司  电子客户回单------------------------\n"
                + "交易时间,交易分类,交易对方,对方账号,商品说明,收/支,金额,收/付款方式,交易状态,交易订单号,商家订单号,备注\n"
                + "2024-04-01 08:15:00,餐饮美食,早餐店,/,豆浆油条,支出,8.50,余额,交易成功,1,2,\n"
                + "2024-04-02 18:00:00,转账红包,朋友,/,还钱,收入,50.00,余额,交易成功,3,4,\n"
                + "2024-04-03 09:00:00,投资理财,余额宝,/,转入,不计收支,20.00,余额,交易成功,5,6,\n";
        File file = folder.newFile("alipay.csv");
        // Written as GBK, not UTF-8, so the parser has to read the file in the bill's own
        // encoding.
        Files.write(file.toPath(), bill.getBytes(Charset.forName("GBK")));

        ErrorViewModel viewModel = new ErrorViewModel(db.getRecordDao(), db.getRecordCategoryDao(),
                db.getAssetDao(), db.getImportPlatformDao());
        viewModel.importCsv(file.getPath(), ImportPlatformType.ALI, true, false, ErrorViewModel.PaymentPlatform.ALI,
                AppSettings.getCurrentBookId2(), new AliBillParser(viewModel));
        // The import's outcome is set after importCsv returns, so the test waits until
        // importResult holds a value; if success is false, the assertion shows its message.
        AppProcess.await(() -> viewModel.importResult.getValue() != null);
        assertTrue(viewModel.importResult.getValue().message, viewModel.importResult.getValue().success);

        // Two imported rows: the row that is neither expense nor income is not counted.
        assertEquals("支付宝账单|2", text(db, "select platform || '|' || import_record_count from import_platform"));
        // Records come out in time order, joined with ';'. Each gives money, type (0 for the
        // expense, 1 for the income), category name, and a remark built as
        // counterparty-description.
        assertEquals("8.5|0|餐饮美食|早餐店-豆浆油条;50.0|1|转账红包|朋友-还钱", text(db,
                "select group_concat(r.money || '|' || r.type || '|' || c.name || '|' || r.remark, ';') from"
                + " (select * from record order by record_time) r join record_category c on c.id = r.record_cat_id"
                + " where r.asset_id = (select id from asset where name = '支付宝')"));
        // 100.0 - 8.5 + 50.0 = 141.5; the 20.00 row leaves the balance alone.
        assertEquals("141.5", text(db, "select balance from asset where name = '支付宝'"));

        // The same bill again: its categories exist in the book by now and are not added twice.
        ErrorViewModel again = new ErrorViewModel(db.getRecordDao(), db.getRecordCategoryDao(),
                db.getAssetDao(), db.getImportPlatformDao());
        again.importCsv(file.getPath(), ImportPlatformType.ALI, true, false, ErrorViewModel.PaymentPlatform.ALI,
                AppSettings.getCurrentBookId2(), new AliBillParser(again));
        AppProcess.await(() -> again.importResult.getValue() != null);
        assertEquals("1", text(db, "select count(*) from record_category where name = '餐饮美食'"));
    }

    /**
     * Returns the first column of the first row as text and fails the test when the query yields
     * no row. Try-with-resources closes the cursor.
     */
    private static String text(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }
}
