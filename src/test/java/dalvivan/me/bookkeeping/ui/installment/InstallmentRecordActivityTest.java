/*
 * Seeds two installments in the current book, opens the installments screen the way the Me tab's
 * route listener does, and reads the first row of the running tab. AppProcess.holdStartupWork
 * before the test and AppProcess.end after it give the test its own app process. Both rows are
 * written with blocking suspend calls before the screen exists, so the page's first load sees
 * them. The list fills asynchronously, so the test polls with AppProcess.await and then measures
 * and lays out the RecyclerView itself to get row views it can read.
 */
package dalvivan.me.bookkeeping.ui.installment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.CommonTabViewPagerBinding;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The installments screen as the Me tab's item opens it: the running tab lists only the
 * installment with periods still to come, and an unpaid user sees the expired-VIP text on it.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallmentRecordActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void runningTabListsTheOpenInstallment() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long now = System.currentTimeMillis();
        int book = AppSettings.getCurrentBookId2();
        // The two entries differ in name, amount, period count and a later count (3 for the phone,
        // 7 for the laptop). Only the phone is expected to stay on the running tab.
        Installment phone = new Installment(0, "phone", -1, 1200.0, 12, 0.0, 0, 0, 0, now, -1, 3, now,
                null, book, now);
        Installment paidOff = new Installment(0, "laptop", -1, 600.0, 6, 0.0, 0, 0, 0, now, -1, 7, now,
                null, book, now - 1000);
        for (Installment installment : new Installment[] {phone, paidOff}) {
            // insertInstallment is a suspend DAO call, so runBlocking supplies its continuation.
            // Both writes finish before the screen opens.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> db.getInstallmentDao().insertInstallment(installment, cont));
        }

        NavigationClickListener.ROUTE_IR.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(InstallmentRecordActivity.class.getName(), started.getComponent().getClassName());
        InstallmentRecordActivity page = Robolectric.buildActivity(InstallmentRecordActivity.class, started).setup().get();
        assertEquals(2, ((CommonTabViewPagerBinding) page.selfPageVB).tabLayout.getTabCount());

        // A null view or adapter means the tab's fragment or its load has not arrived yet, so
        // those count as not ready rather than failing. Any count other than one keeps the wait
        // going.
        AppProcess.await(() -> {
            RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
        // The width is exactly 1080 and the height at most 1920, then the list is laid out in that
        // box. Without a layout the RecyclerView has no children and getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("phone", ((TextView) row.findViewById(R.id.tvInstallmentName)).getText().toString());
        assertEquals("2/12", ((TextView) row.findViewById(R.id.tvInstallmentPeriods)).getText().toString());
        assertEquals(page.getString(R.string.event_status_vip_expired),
                ((TextView) row.findViewById(R.id.mBtnInstallmentStatus)).getText().toString());
    }
}
