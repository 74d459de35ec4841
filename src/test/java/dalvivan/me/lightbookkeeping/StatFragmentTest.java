package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.workers.AppWorker;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The stat tab under the manifest's YiYuApp and the app's database: today's expense and income,
 * written through the record DAO, show in the summary page's totals, expense first, income after
 * a tap on the income chip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatFragmentTest {

    /** Hosts the tab as HomeActivity does: a BaseViewBindingActivity holding it in a container. */
    public static class Host extends BaseViewBindingActivity<ViewBinding> {
        @Override
        public ViewBinding createBinding() {
            FrameLayout root = new FrameLayout(this);
            return () -> root;
        }
    }

    @After
    public void close() {
        GlobalContext.INSTANCE.stopKoin();
        // One process holds one application: the next test's YiYuApp opens its own database and
        // WorkManager.
        YiYuDatabase db = ReflectionHelpers.getStaticField(YiYuDatabase.class, "instance");
        if (db != null) {
            db.close();
            ReflectionHelpers.setStaticField(YiYuDatabase.class, "instance", null);
        }
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void write(YiYuDatabase db, String id, int type, double money) throws Exception {
        Calendar now = Calendar.getInstance();
        Record record = new Record(id, type, -1, money, "stat", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordTemplateDao().insertRecord(record, cont));
    }

    @Test
    public void statTabShowsTodaysRecordsInTheSummary() throws Exception {
        // The day's work (AppWorker) ends the process when the host's PackageManager is not the
        // stock proxy, as Robolectric's is not: this test leaves it unrun.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWorkByTag(AppWorker.class.getName());
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        write(db, "stat-expense", 0, 12.5);
        write(db, "stat-income", 1, 30);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        StatFragment stat = new StatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stat).commitNow();
        idle();
        shot(host, "stat-detail");
        ((ViewPager2) stat.requireView().findViewById(R.id.viewPagerStat)).setCurrentItem(1, false);
        idle();
        StatSummaryFragment summary = null;
        for (Fragment child : stat.getChildFragmentManager().getFragments()) {
            if (child instanceof StatSummaryFragment) {
                summary = (StatSummaryFragment) child;
            }
        }
        assertEquals(host.getString(R.string.expense_total_with_value, "12.50"),
                summary.getBinding().summaryText.getText().toString());
        shot(host, "stat-summary");
        summary.getBinding().chipSecond.performClick();
        idle();
        assertEquals(host.getString(R.string.income_total_with_value, "30.00"),
                summary.getBinding().summaryText.getText().toString());
    }

    static void shot(android.app.Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new java.io.File("target/screenshots").mkdirs();
        try (FileOutputStream s = new FileOutputStream("target/screenshots/" + name + ".png")) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, s); }
    }
}
