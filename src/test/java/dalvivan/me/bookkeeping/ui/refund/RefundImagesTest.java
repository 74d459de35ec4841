/*
 * Covers pictures on a refund in two tests. The first builds a linked refund the way
 * RefundActivityTest does, then adds one picture through the album intent and one through the
 * camera intent, and saves. It checks that the saved refund lists two images whose files exist
 * under cacheDir/bill_images. It then reopens the refund from a RecordInfo and taps the first
 * thumbnail, expecting the bill image page with all images and position 0. The second test adds
 * three album pictures in two picks and expects three distinct values from the picture dialog.
 * writePicture makes the image files, pictures finds the dialog fragment by tag, and layOut sizes
 * views so their children exist.
 */
package dalvivan.me.bookkeeping.ui.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.BillImage;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.bookkeeping.ui.image.BillImageDetailActivity;
import dalvivan.me.bookkeeping.ui.linkbillselect.SelectLinkedBillActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BillImagePickDialogFragment;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.RefundBinding;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Pictures of a refund: one from the album and one from the camera are added on the refund page,
 * saved with the refund in its images column, and, when the saved refund is opened again, a tap on
 * a thumbnail opens the bill image page on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YiYuApp.class)
public class RefundImagesTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Ten rounds of 600 ms looper time plus 100 ms real sleep: 6 s virtual, about 1 s real, with
     * no stop condition.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    /**
     * Writes a 40 × 30 solid red bitmap as PNG; PNG is lossless and ignores the 100 quality.
     * mkdirs creates the parent first, since a camera target under bill_images may not have its
     * directory yet. The try block closes the stream.
     */
    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Returns null if no fragment with the tag BillImagePick has been added yet, so it is called
     * only after the pictures row was clicked and settled.
     */
    private static BillImagePickDialogFragment pictures(RefundActivity page) {
        return (BillImagePickDialogFragment) page.getSupportFragmentManager().findFragmentByTag("BillImagePick");
    }

    /**
     * Width is exact 1080 and height at most 1920. The layout then uses the measured height, so
     * the view is no taller than its content needs.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    @Test
    public void picturesAreSavedWithTheRefundAndOpenFromIt() throws Exception {
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        int bookId = AppSettings.getCurrentBookId2();
        Calendar now = Calendar.getInstance();
        long time = now.getTimeInMillis();
        Asset cash = new Asset(0, "现金", 100.0, 0, 0, time, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(cash), cont));
        // Reads the assets on the IO dispatcher, as the test thread is Robolectric's main thread,
        // and takes the id Room gave the cash asset.
        List<Asset> assets = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                        (s2, c2) -> db.getAssetDao().getAll(), cont));
        int cashId = assets.get(0).id;
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
        Record bill = new Record("bill-1", 0, -1, 50.0, "鞋子", y, m, d, time - 60_000, 7, cashId, -1, -1, bookId,
                false, -1, -1L, null, null);
        Record oneWay = new Record("oneway-1", 0, -1, -20.0, "退鞋", y, m, d, time, 7, cashId, -1, -1, bookId,
                false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Arrays.asList(bill, oneWay), cont));

        Intent open = new Intent(YiYuApp.getInstance(), RefundActivity.class).putExtra("KEY_RECORD", oneWay);
        RefundActivity page = Robolectric.buildActivity(RefundActivity.class, open).setup().get();
        settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).dismiss();
        RefundBinding binding = page.viewBinding;
        binding.itemChooseOriginalBill.performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        SelectLinkedBillActivity picker = Robolectric.buildActivity(SelectLinkedBillActivity.class, pick).setup().get();
        settle();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        layOut(list);
        list.getChildAt(0).performClick();
        // The picker's result is handed to the page by hand against the pick intent. Without it
        // the refund has no linked bill.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
        binding.itemRefundMoney.performClick();
        MaterialDialog money = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText input = DialogInputExtKt.getInputField(money);
        input.setText("20");
        DialogActionExtKt.getActionButton(money, WhichButton.POSITIVE).performClick();
        settle();

        // The pictures row opens the picture dialog: one picture from the album, one from the camera.
        binding.itemRefundImages.performClick();
        settle();
        BillImagePickDialogFragment dialog = pictures(page);
        dialog.requireView().findViewById(R.id.btnBillImageAlbum).performClick();
        // The album button must start a request for a result with ACTION_PICK_IMAGES; the returned
        // data is a file Uri of a picture written in filesDir.
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, album.getAction());
        File chosen = new File(page.getFilesDir(), "chosen.png");
        writePicture(chosen);
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        settle();
        dialog.requireView().findViewById(R.id.btnBillImageCamera).performClick();
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera request carries its target Uri in EXTRA_OUTPUT. The test plays the camera by
        // writing a picture at cacheDir/bill_images under that Uri's last path segment.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = new File(page.getCacheDir(), "bill_images");
        writePicture(new File(dir, output.getLastPathSegment()));
        // A camera result brings no data intent; the picture is already at the output location.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        // The pictures row's description is the picture count, here 2: one from the album and one
        // from the camera.
        assertEquals("2", binding.itemRefundImages.getDescription());
        dialog.dismiss();
        // The dialog is dismissed first so the save button on the page is clicked with no dialog
        // open.
        binding.btnSaveRefund.performClick();
        settle();
        assertTrue(page.isFinishing());

        List<Record> day = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsOfDay(y, m, d, bookId, cont));
        Record refund = null;
        for (Record r : day) {
            if (r.recordId.equals("oneway-1")) refund = r;
        }
        assertNotNull(refund);
        // The images are read from the saved record itself, so they survived the save into its
        // images column.
        List<BillImage> images = refund.getBillImages();
        assertEquals(2, images.size());
        for (BillImage image : images) {
            // Both file names, including the album picture's, must exist under bill_images. The
            // message on failure is the file name.
            assertTrue(image.getFname(), new File(dir, image.getFname()).isFile());
        }

        // The saved refund, opened again: a tap on its first thumbnail opens that picture's page.
        Intent edit = new Intent(YiYuApp.getInstance(), RefundActivity.class).putExtra("KEY_RECORD_WITH_PROPERTY",
                new RecordInfo(refund, null, "现金", null, null, null, Collections.emptyList()));
        RefundActivity again = Robolectric.buildActivity(RefundActivity.class, edit).setup().get();
        settle();
        RefundBinding binding2 = again.viewBinding;
        assertEquals("2", binding2.itemRefundImages.getDescription());
        binding2.itemRefundImages.performClick();
        settle();
        // The dialog's decor view is laid out so the thumbnail list inside it has measured
        // children.
        View content = pictures(again).requireDialog().getWindow().getDecorView();
        layOut(content);
        RecyclerView thumbnails = content.findViewById(R.id.recyclerViewBillImagePick);
        AppProcess.await(() -> thumbnails.findViewHolderForAdapterPosition(0) != null);
        ImageView first = thumbnails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivBillImage);
        // The thumbnail's drawable arrives later, so the test waits for it, then lays out again
        // before reading the view's size for the touch point.
        AppProcess.await(() -> first.getDrawable() != null);
        layOut(content);
        long t = SystemClock.uptimeMillis();
        float x = first.getWidth() / 2f, y2 = first.getHeight() / 2f;
        // A DOWN and an UP at the thumbnail's centre, 50 ms apart, go through the view's touch
        // handling as a finger tap does.
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y2, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y2, 0));
        settle();
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(BillImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        ArrayList<BillImage> shown = detail.getParcelableArrayListExtra("KEY_BILL_IMAGES");
        // The detail page gets the whole list of images, equal element by element to the saved
        // ones, plus the tapped index 0.
        assertEquals(images, shown);
        assertEquals(0, detail.getIntExtra("KEY_BILL_IMAGE_POS", -1));
    }

    /** Two pictures from the album and, within the same second, a third: each gets a name and file of its own. */
    @Test
    public void picturesAddedInOneSecondKeepTheirOwnNames() throws Exception {
        // Never inserted: the page only needs a record to attach pictures to, so no asset and a
        // fixed date are used.
        Record refund = new Record("oneway-2", 0, -1, -20.0, "退鞋", 2024, 1, 1, System.currentTimeMillis(), 7, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        Intent edit = new Intent(YiYuApp.getInstance(), RefundActivity.class).putExtra("KEY_RECORD_WITH_PROPERTY",
                new RecordInfo(refund, null, null, null, null, null, Collections.emptyList()));
        RefundActivity page = Robolectric.buildActivity(RefundActivity.class, edit).setup().get();
        settle();
        page.viewBinding.itemRefundImages.performClick();
        settle();
        BillImagePickDialogFragment dialog = pictures(page);
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(page.getFilesDir(), i + ".png");
            writePicture(files[i]);
        }
        // One ClipData holding the first two file Uris, as a single pick of two pictures.
        ClipData two = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        two.addItem(new ClipData.Item(Uri.fromFile(files[1])));
        // Two pictures in one pick, then the third in another pick right after it.
        for (ClipData pick : Arrays.asList(two, ClipData.newRawUri(null, Uri.fromFile(files[2])))) {
            dialog.requireView().findViewById(R.id.btnBillImageAlbum).performClick();
            // Each album click starts its own request, and each result is delivered against that
            // click's intent.
            Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
            Intent picked = new Intent();
            picked.setClipData(pick);
            shadowOf(page).receiveResult(album, Activity.RESULT_OK, picked);
        }
        settle();
        // Three distinct finished values: a name reused for two pictures would make the set hold
        // fewer than three.
        assertEquals(3, new HashSet<>(dialog.getFinishedValue()).size());
    }
}
