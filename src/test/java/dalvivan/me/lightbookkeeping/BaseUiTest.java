package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dalvivan.me.base.view.chart.RoundBarChart;

/**
 * The base pages under the app theme: the list page puts its content under the title bar, the
 * coordinate page binds its app bar and button, and the round bar chart draws its bars.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseUiTest {

    public static class ListPage extends BaseBindingActivity<ViewBinding> {
        TextView content;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public ViewBinding createBinding() {
            content = new TextView(this);
            content.setText("page");
            getPageContainer().addView(content);
            return () -> content;
        }
    }

    public static class CoordinatePage extends BaseTopViewActivity<ViewBinding, ViewBinding> {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public CoordinateMode getCoordinateMode() {
            return CoordinateMode.COORDINATE_AUTO;
        }

        @Override
        public ViewBinding inflateBinding() {
            TextView header = new TextView(this);
            getCenterContainer().addView(header);
            return () -> header;
        }

        @Override
        public ViewBinding createBinding() {
            TextView page = new TextView(this);
            getPageContainer().addView(page);
            return () -> page;
        }
    }

    @Test
    public void listPageShowsContentUnderTitle() {
        ListPage page = Robolectric.buildActivity(ListPage.class).setup().get();
        page.setTitleText(R.string.crash_title);
        assertSame(page.content, page.getPageContainer().getChildAt(0));
        assertEquals(page.getString(R.string.crash_title),
                ((TextView) page.findViewById(R.id.tvTopViewListTitle)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivTopViewListTitleBack).getVisibility());

        page.showLoading(true, R.string.loading_tip_default);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
        assertEquals(page.getString(R.string.loading_tip_default),
                ((TextView) dialog.findViewById(R.id.tvLoadingTip)).getText().toString());
        page.showLoading(false, R.string.loading_tip_default);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void coordinatePageBindsAppBarAndButton() {
        CoordinatePage page = Robolectric.buildActivity(CoordinatePage.class).setup().get();
        assertNotNull(page.autoBinding);
        assertNotNull(page.fab);
        assertSame(page.autoBinding.pageContainer, page.getPageContainer());
        page.setPageTitle(R.string.crash_title);
        assertEquals(page.getString(R.string.crash_title), page.title.getText().toString());
    }

    @Test
    public void crashPageShowsTheEncodedCrash() {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                dalvivan.me.base.helper.crash.CrashInfoActivity.class).putExtra("KEY_CRASH_INFO", "boom");
        dalvivan.me.base.helper.crash.CrashInfoActivity page =
                Robolectric.buildActivity(dalvivan.me.base.helper.crash.CrashInfoActivity.class, intent).setup().get();
        assertEquals("Ym9vbQ==", ((TextView) page.findViewById(R.id.tvCrashInfo)).getText().toString());
        assertNotNull(page.findViewById(R.id.btnSaveCrashInfoAsScreenShot));
    }

    @Test
    public void roundBarChartDrawsItsBars() {
        RoundBarChart chart = new RoundBarChart(RuntimeEnvironment.getApplication());
        BarDataSet set = new BarDataSet(Arrays.asList(new BarEntry(0f, 10f), new BarEntry(1f, 5f)), "money");
        set.setColor(Color.RED);
        chart.setData(new BarData(set));
        chart.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // The first bar fills the left half up to the top; the second reaches half way.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(150, 80));
        assertTrue(bitmap.getPixel(150, 10) != Color.RED);
    }
}
