package dalvivan.me.bookkeeping.ui.auto.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AutoMapAdapter;
import dalvivan.me.lightbookkeeping.AutoMapStore;
import dalvivan.me.lightbookkeeping.BillRecord;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Auto-map: the category picked for a captured bill on the settle page is kept as the payee's
 * mapping when the bill is saved; the auto-map page (the auto-bill page's 自动映射 row) lists it
 * with its category name, and its row's delete button drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAddBillAutoMapActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void aCategoryPickedOnSettleIsMappedListedAndDeleted() throws Exception {
        RecordCategory snack = new RecordCategory(0, "夜宵", "", 0, 0, -1, "", -1, AppSettings.getCurrentBookId2());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                YiYuDatabase.getInstance().getAccountBookDao().insertCategories(Collections.singletonList(snack), cont));
        BillRecord bill = new BillRecord(0, null, null, "2024-05-01 23:30", 18.0, 0.0, "便利店", "微信");
        Intent intent = new Intent(YiYuApp.getInstance(), BillSettleActivity.class)
                .putExtra(BillSettleActivity.KEY_BILL_EDIT_DATA, new BillEditData(bill));
        BillSettleActivity settle = Robolectric.buildActivity(BillSettleActivity.class, intent).setup().get();

        settle.findViewById(R.id.i17SettleCategory).performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() > 0);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!"夜宵".equals(items.getAdapter().getItem(at))) at++;
        items.performItemClick(items.getAdapter().getView(at, null, items), at, at);
        settle.findViewById(R.id.i17SettleSave).performClick();
        AppProcess.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return settle.isFinishing();
        });

        AutoAddBillAutoMapActivity page = Robolectric.buildActivity(AutoAddBillAutoMapActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        AppProcess.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && "夜宵".equals(((TextView) row.itemView.findViewById(R.id.i17AutoMapTarget)).getText().toString());
        });
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("便利店", ((TextView) row.findViewById(R.id.i17AutoMapName)).getText().toString());

        row.findViewById(R.id.ivDelete).performClick();
        assertTrue(AutoMapStore.load().isEmpty());
        assertTrue(((AutoMapAdapter) list.getAdapter()).getData().isEmpty());
    }
}
