/*
 * Drives the bill image detail page under Robolectric. It writes two real PNG files where the page
 * reads bill pictures and opens the page on the second one. It then checks that the pager starts
 * there, pages away and back, and long-presses the picture. The test passes when a success toast
 * appears and the last MediaStore insert is a JPEG.
 */
package dalvivan.me.bookkeeping.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.BillImage;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * A record's two pictures in the bill image page: it opens on the chosen one, pages to the other,
 * and a long press saves the shown picture into the shared pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class BillImageDetailActivityTest {

    @Before
    public void hold() {
        // Paired with AppProcess.end() after the test, so each test starts and ends with the same
        // process state.
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void browsesAndSavesARecordsPictures() throws Exception {
        // The pictures go under the app cache's bill_images folder and are passed to the page only
        // by file name; mkdirs does nothing if the folder already exists.
        File dir = new File(YiYuApp.getInstance().getCacheDir(), "bill_images");
        dir.mkdirs();
        ArrayList<BillImage> images = new ArrayList<>();
        for (String name : new String[]{"receipt-1.png", "receipt-2.png"}) {
            // A 40×30 solid blue bitmap, compressed losslessly to PNG, gives each file decodable
            // content, so the image view can get a drawable.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(new BillImage(name));
        }
        Intent intent = new Intent(YiYuApp.getInstance(), BillImageDetailActivity.class)
                .putParcelableArrayListExtra("KEY_BILL_IMAGES", images).putExtra("KEY_BILL_IMAGE_POS", 1);
        BillImageDetailActivity page = Robolectric.buildActivity(BillImageDetailActivity.class, intent).setup().get();
        ViewPager2 pager = page.findViewById(R.id.viewPager2BillImage);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        View root = pager.getRootView();
        // Robolectric does no layout by itself; measuring and laying out at 1080×1920 makes the
        // pager's inner RecyclerView bind the current page, so its view holder exists.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its child 0.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        AppProcess.await(() -> pages.findViewHolderForAdapterPosition(1) != null);
        View picture = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivBillImage);
        // The picture may load asynchronously; waiting for a drawable makes sure the long press
        // has something to save.
        AppProcess.await(() -> ((android.widget.ImageView) picture).getDrawable() != null);

        // Paging to 0 and back without smooth scrolling checks switching; `picture` is still the
        // view bound at position 1 when it is long-pressed.
        pager.setCurrentItem(0, false);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1, false);
        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(picture.performLongClick());
        String saved = page.getString(R.string.images_save_to_gallery_success);
        AppProcess.await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        ShadowContentResolver resolver = shadowOf(page.getContentResolver());
        // The shadow resolver records every insert, and the last one is the save; its MIME type
        // shows that the PNG source was stored as JPEG.
        ContentValues values = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
    }
}
