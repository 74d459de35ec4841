/*
 * Feeds JSON backups to ImportFromIosActivity through SEND intents and then checks the database
 * with raw SQL counts. The first test resolves the intent through the package manager to confirm
 * this activity handles it, then expects each section of the file to be stored with its ids and
 * fields kept. It also expects one book and one asset in total even though the app had already
 * seeded assets, so the import replaces the data instead of adding to it. The second test repeats
 * the record id r1 and expects the earlier asset and book counts to be unchanged, so a failure
 * partway must undo the clear and the inserts made before it.
 */
package dalvivan.me.sync.ui.importdata.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.start.AppProcess;

/** An iOS backup shared to the app (SEND): the database then holds the backup's book, category, asset, records, tags, template and wish. */
@RunWith(RobolectricTestRunner.class)
public class ImportFromIosActivityTest {
    /**
     * Holds the backup file that each test writes, and it is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void hold() {
        // This pairs with AppProcess.end in close.
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void sharedBackupReplacesTheData() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // The test waits until startup has put at least one asset in the database, so the import
        // has existing data to replace.
        AppProcess.await(() -> count(db, "select count(*) from asset") > 0);
        // The file name ends in .yi2a, while its content is plain JSON.
        File file = folder.newFile("YiYu-Backup.yi2a");
        // The sections link by id: the category and both records use book 7, the records use
        // category 30 and asset 40, the tag ref ties r1 to t1, and the template names the tag
        // Work.
        Files.write(file.toPath(), ("{\"books\":[{\"id\":7,\"type\":1,\"name\":\"iOS book\",\"cover\":\"\",\"createDate\":1}],"
                + "\"categories\":[{\"id\":30,\"name\":\"Lunch\",\"type\":0,\"accountBookId\":7,\"icon\":\"\",\"parentCatId\":-1}],"
                + "\"assets\":[{\"id\":40,\"name\":\"Wallet\",\"icon\":\"\",\"type\":0}],"
                + "\"installments\":[{\"installmentId\":3,\"name\":\"phone\",\"principalMoney\":1200,\"periods\":12,\"bookId\":7}],"
                + "\"records\":["
                + "{\"recordId\":\"r1\",\"type\":0,\"money\":12.5,\"remark\":\"noodles\",\"year\":2024,\"month\":3,\"day\":5,"
                + "\"recordDateTime\":1709600000000,\"recordCatId\":30,\"assetId\":40,\"accountBookId\":7},"
                + "{\"recordId\":\"r2\",\"type\":1,\"money\":300,\"remark\":\"pay\",\"year\":2024,\"month\":3,\"day\":6,"
                + "\"recordDateTime\":1709700000000,\"recordCatId\":30,\"assetId\":40,\"accountBookId\":7}],"
                + "\"tags\":[{\"id\":\"t1\",\"name\":\"Work\"}],\"tagRefs\":[{\"recordId\":\"r1\",\"tagId\":\"t1\"}],"
                + "\"templates\":[{\"id\":5,\"type\":0,\"money\":20,\"cat\":30,\"asset\":40,\"asset2\":-1,\"book\":7,"
                + "\"exbud\":true,\"cdate\":1,\"tags\":[\"Work\"]}],"
                + "\"wishes\":[{\"id\":\"w1\",\"content\":\"bike\",\"value\":900,\"cdate\":1}]}")
                .getBytes(StandardCharsets.UTF_8));

        // The file is sent both as EXTRA_STREAM and as ClipData, with an octet-stream type.
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/octet-stream")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        send.setClipData(ClipData.newRawUri("", Uri.fromFile(file)));
        // The manifest must route this SEND to the import activity, and the test fails here if
        // another activity or none is resolved.
        ResolveInfo info = YiYuApp.getInstance().getPackageManager().resolveActivity(send, 0);
        assertEquals(ImportFromIosActivity.class.getName(), info.activityInfo.name);
        // Robolectric builds the named activity directly, so the resolved class name is set on a
        // copy of the intent.
        Robolectric.buildActivity(ImportFromIosActivity.class,
                new Intent(send).setClassName(YiYuApp.getInstance(), info.activityInfo.name)).setup();

        AppProcess.await(() -> "导入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly two records means only the file's records remain, with none left from before.
        assertEquals(2, count(db, "select count(*) from record"));
        // Book 7, category 30 and asset 40 are matched as given in the file, so ids are stored as
        // they are, not renumbered.
        assertEquals(1, count(db, "select count(*) from record where account_book_id = 7 and money = 12.5"
                + " and remark = 'noodles' and record_cat_id = 30 and asset_id = 40"));
        // One book and one asset after startup seeding show that the existing rows were removed.
        assertEquals(1, count(db, "select count(*) from account_book"));
        assertEquals(1, count(db, "select count(*) from asset"));
        assertEquals(1, count(db, "select count(*) from installment where id = 3 and name = 'phone'"));
        assertEquals(1, count(db, "select count(*) from tag where tag_id = 't1' and name = 'Work'"));
        assertEquals(1, count(db, "select count(*) from tag_record where tag_id = 't1' and record_id = 'r1'"));
        // The boolean exbud is stored as 1, and the tag list is stored as the JSON text ["Work"].
        assertEquals(1, count(db, "select count(*) from record_template where id = 5 and book_id = 7"
                + " and exclude_budget = 1 and tags = '[\"Work\"]'"));
        assertEquals(1, count(db, "select count(*) from wish where id = 'w1' and content = 'bike'"));
    }

    @Test
    public void backupThatFailsMidwayKeepsTheData() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        AppProcess.await(() -> count(db, "select count(*) from asset") > 0);
        // These counts are taken before the import so they can be compared after it fails.
        int assets = count(db, "select count(*) from asset");
        int books = count(db, "select count(*) from account_book");
        // The record r1 twice: its second insert fails after the clear and the book's insert.
        File file = folder.newFile("YiYu-Backup.yi2a");
        Files.write(file.toPath(), ("{\"books\":[{\"id\":7,\"type\":1,\"name\":\"iOS book\",\"cover\":\"\",\"createDate\":1}],"
                + "\"records\":["
                + "{\"recordId\":\"r1\",\"type\":0,\"money\":12.5,\"remark\":\"noodles\",\"year\":2024,\"month\":3,\"day\":5,"
                + "\"recordDateTime\":1709600000000,\"recordCatId\":30,\"assetId\":40,\"accountBookId\":7},"
                + "{\"recordId\":\"r1\",\"type\":0,\"money\":12.5,\"remark\":\"noodles\",\"year\":2024,\"month\":3,\"day\":5,"
                + "\"recordDateTime\":1709600000000,\"recordCatId\":30,\"assetId\":40,\"accountBookId\":7}]}")
                .getBytes(StandardCharsets.UTF_8));

        // This intent has no type and no EXTRA_STREAM, only ClipData, so the activity must find
        // the file through the clip.
        Intent send = new Intent(Intent.ACTION_SEND).setClassName(YiYuApp.getInstance(), ImportFromIosActivity.class.getName());
        send.setClipData(ClipData.newRawUri("", Uri.fromFile(file)));
        Robolectric.buildActivity(ImportFromIosActivity.class, send).setup();

        // String.valueOf turns a missing toast into "null", so startsWith does not throw while the
        // test waits.
        AppProcess.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("导入失败"));
        // Unchanged counts and no book 7 show that the book inserted before the failing record was
        // rolled back together with the clear.
        assertEquals(assets, count(db, "select count(*) from asset"));
        assertEquals(books, count(db, "select count(*) from account_book"));
        assertEquals(0, count(db, "select count(*) from account_book where id = 7"));
    }

    /**
     * Queries Room's readable SQLite database and asserts that there is a row before reading its
     * first column as an int. A count(*) query always yields one row.
     */
    private static int count(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        }
    }
}
