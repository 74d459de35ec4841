/*
 * Drives the screenshot import against one AiServer for the whole class, with both the API and OCR
 * URLs pointing at it. screenshot writes a PNG whose iTXt entries hold the text rows the server
 * reads from the image. The first test feeds such a file to the OcrIn page as a picked image,
 * imports the two bills it lists and checks the stored records. The second test calls
 * OcrRecognizer directly and expects null without network, without a token, or with an unusable
 * cloud type.
 */
package dalvivan.me.sync.ui.ocrin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.Collections;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.OcrRecognizer;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.AiServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The screenshot import: a bill-list screenshot picked on the page is read through the app
 * server's OCR token and the OCR cloud (both the loopback stand-in), and its bills become records.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrInTest {
    /** One server for the class: OcrRecognizer keeps the API client of its first use. */
    private static AiServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new AiServer(0);
        // Both properties point at the same server, so it answers both the OCR-token request and
        // the recognition call.
        System.setProperty("yiyu.api.url", server.url());
        System.setProperty("yiyu.ocr.url", server.url());
    }

    @AfterClass
    public static void stop() {
        // The properties are cleared so that test classes run later in the same JVM do not reach a
        // closed server.
        System.clearProperty("yiyu.api.url");
        System.clearProperty("yiyu.ocr.url");
        server.close();
    }

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
        // Each test starts signed in, and the second test clears the token for one step and then
        // puts it back.
        AppSettings.setToken2("token-of-a-signed-in-user");
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /** A PNG whose iTXt entries carry the rows printed on it, as the stand-in reads them. */
    private static File screenshot(String... rows) throws Exception {
        File file = new File(YiYuApp.getInstance().getCacheDir(), "shot.png");
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        IIOMetadata metadata = writer.getDefaultImageMetadata(
                ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB), null);
        // Each row becomes one uncompressed iTXt entry under the keyword Line, in the order given.
        IIOMetadataNode text = new IIOMetadataNode("iTXt");
        for (String row : rows) {
            IIOMetadataNode entry = new IIOMetadataNode("iTXtEntry");
            entry.setAttribute("keyword", "Line");
            entry.setAttribute("compressionFlag", "FALSE");
            entry.setAttribute("compressionMethod", "0");
            entry.setAttribute("languageTag", "");
            entry.setAttribute("translatedKeyword", "");
            entry.setAttribute("text", row);
            text.appendChild(entry);
        }
        IIOMetadataNode root = new IIOMetadataNode("javax_imageio_png_1.0");
        root.appendChild(text);
        metadata.mergeTree("javax_imageio_png_1.0", root);
        // The old file is deleted first because an image output stream on an existing file writes
        // over it without truncating, which would leave stale bytes after a shorter PNG.
        file.delete();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.write(new IIOImage(new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB), null, metadata));
        }
        return file;
    }

    /**
     * Runs the suspend recognize call to completion on this thread and returns its result, which
     * the second test expects to be null whenever recognition fails.
     */
    private static Object recognize(File file) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> OcrRecognizer.INSTANCE.recognize(file, cont));
    }

    @Test
    public void theBillsOfAnAlipayScreenshotBecomeRecords() throws Exception {
        int book = AppSettings.getCurrentBookId2();
        // Both categories go into the current book: 餐饮 with type 0 for the expense and 薪资 with
        // type 1 for the income, the types the records below are checked against.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                YiYuDatabase.getInstance().getRecordCategoryDao().insertCategories(java.util.Arrays.asList(
                        new RecordCategory(0, "餐饮", "", 0, 0, -1, "", -1, book),
                        new RecordCategory(0, "薪资", "", 1, 0, -1, "", -1, book)), cont));
        // Two bills, each a title and a signed amount split by a tab, then a time row: an expense
        // of 25 at today 12:30, and an income of 3,000 written with a thousands separator at
        // 2024-03-15 09:05.
        File shot = screenshot("美团外卖\t-25.00", "今天 12:30", "工资\t+3,000.00", "2024-03-15 09:05");

        OcrIn page = Robolectric.buildActivity(OcrIn.class, new Intent(YiYuApp.getInstance(), OcrIn.class)).setup().get();
        page.findViewById(R.id.ocrInAlipay).performClick();
        // The Alipay button asks for a picked result, and answering that request with the file's
        // URI acts as the user choosing the screenshot.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        LinearLayout bills = page.findViewById(R.id.ocrInBills);
        AppProcess.await(() -> bills.getChildCount() == 2);
        page.findViewById(R.id.ocrInImport).performClick();
        AppProcess.await(() -> bills.getChildCount() == 0);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 12);
        today.set(Calendar.MINUTE, 30);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar march = Calendar.getInstance();
        march.clear();
        march.set(2024, Calendar.MARCH, 15, 9, 5);
        // Ordering by money puts the 25 expense before the 3,000 income, and the join checks each
        // record's category by its name.
        try (Cursor c = YiYuDatabase.getInstance().getOpenHelper().getReadableDatabase().query(
                "SELECT r.type, r.money, r.remark, r.record_time, c.name FROM record r JOIN record_category c ON c.id = r.record_cat_id ORDER BY r.money")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
            // The amount is stored as positive 25 even though the screenshot shows -25.00; the
            // type column carries the direction.
            assertEquals(25.0, c.getDouble(1), 0.001);
            assertEquals("美团外卖", c.getString(2));
            // A row with today and a clock time only is expected at today's date at that time,
            // with zero seconds and milliseconds.
            assertEquals(today.getTimeInMillis(), c.getLong(3));
            assertEquals("餐饮", c.getString(4));
            c.moveToNext();
            assertEquals(1, c.getInt(0));
            assertEquals(3000.0, c.getDouble(1), 0.001);
            assertEquals("工资", c.getString(2));
            assertEquals(march.getTimeInMillis(), c.getLong(3));
            assertEquals("薪资", c.getString(4));
        }
    }

    @Test
    public void recognitionFailsWithoutNetworkSignInOrAKnownCloud() throws Exception {
        File shot = screenshot("美团外卖\t-25.00", "今天 12:30");
        ConnectivityManager connectivity = (ConnectivityManager) YiYuApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is saved and removed for one call, then restored so the later steps
        // have a network again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull("no network", recognize(shot));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        AppSettings.setToken2(null);
        assertNull("no token: the server hands out no OCR token", recognize(shot));
        AppSettings.setToken2("token-of-a-signed-in-user");

        // ocrType is the cloud type the server hands out, and 8 must make recognition give null;
        // finally puts 0 back even if the assertion fails, because the server is shared by the
        // whole class.
        server.ocrType = 8;
        try {
            assertNull("a cloud type past 7", recognize(shot));
        } finally {
            server.ocrType = 0;
        }
    }
}
