/*
 * Seeds one 1200 plan of 12 periods, first due about a month ahead, and signs in a user with
 * vipType 8. It opens the installment list through ROUTE_IR and taps its only row to start the
 * detail. It then credits period 1 early, waiting for a 100 record tagged '1-1' and for
 * next_period to reach 2. Last it deletes through the title bar and waits for the plan and its
 * records to be gone and for the screen to finish. layout, rowCount and count are polling helpers
 * for these waits.
 */
package dalvivan.me.bookkeeping.ui.installment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The installment detail as the list's row opens it (a VIP feature: only the test signs a paid
 * user in): the schedule lists each period; crediting the first in advance writes its record and
 * moves the plan on; the title bar's delete, once the second confirm is checked, removes the plan
 * with its records and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallmentDetailActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        // UserSession is static, so the signed-in VIP user is cleared here to keep it from
        // carrying into other tests.
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    @Test
    public void creditsAPeriodInAdvanceThenDeletesThePlan() throws Exception {
        YiYuDatabase db = YiYuDatabase.getInstance();
        long now = System.currentTimeMillis();
        // 30 days in milliseconds ahead, so no period is due yet and crediting the first one is an
        // advance.
        long nextMonth = now + 30L * 24 * 3600 * 1000;
        // 1200 over 12 periods is 100 a period, the money the credited record must carry.
        Installment phone = new Installment(0, "phone", -1, 1200.0, 12, 0.0, 0, 0, 0, nextMonth, -1, 1, nextMonth,
                null, AppSettings.getCurrentBookId2(), now);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getInstallmentDao().insertInstallment(phone, cont));
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\",\"vipType\":8}", UserInfo.class);
        UserSession.loggedIn = true;

        NavigationClickListener.ROUTE_IR.onClick(null);
        InstallmentRecordActivity list = Robolectric.buildActivity(InstallmentRecordActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        // rowCount gives -1 until the list and its adapter exist, so the wait polls until the
        // seeded plan is the single row.
        AppProcess.await(() -> rowCount(list.findViewById(R.id.recyclerViewCommonWithFab)) == 1);
        // After layout, the first child is the seeded plan's row, and clicking it starts the
        // detail screen from the application context.
        layout(list.findViewById(R.id.recyclerViewCommonWithFab)).getChildAt(0).performClick();
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        InstallmentDetailActivity page = Robolectric.buildActivity(InstallmentDetailActivity.class, started).setup().get();

        RecyclerView schedule = layout(page.findViewById(R.id.recyclerViewInstallmentPerPeriod));
        assertEquals(12, rowCount(schedule));
        // Before any crediting, the info line reads 0 of 12 periods charged.
        assertEquals("#0/12  " + page.getString(R.string.installment_charge_non_tip),
                ((TextView) page.findViewById(R.id.tvInstallmentChargeInfo)).getText().toString());
        // The first schedule row's credit action opens a confirm dialog, and its positive button
        // writes the record.
        schedule.getChildAt(0).findViewById(R.id.tvPeriodCredit).performClick();
        MaterialDialog credit = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(credit, WhichButton.POSITIVE).performClick();
        // The installment column joins plan id 1 and period 1 as '1-1', and its money is 1200 / 12
        // = 100.
        AppProcess.await(() -> count(db, "select count(*) from record where installment = '1-1' and money = 100.0") == 1
                && count(db, "select next_period from installment") == 2);
        AppProcess.await(() -> ((TextView) page.findViewById(R.id.tvInstallmentChargeInfo)).getText().toString().startsWith("#1/12"));

        // The delete button is found by position: the second child of the title view's parent,
        // then that child's first child. Changing the title bar layout breaks this lookup.
        ViewGroup header = (ViewGroup) page.getTitleView().getParent();
        ((ViewGroup) header.getChildAt(1)).getChildAt(0).performClick();
        MaterialDialog delete = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogCheckboxExtKt.getCheckBoxPrompt(delete).setChecked(true);
        DialogActionExtKt.getActionButton(delete, WhichButton.POSITIVE).performClick();
        // The plan's records are matched by the '1-' prefix of the installment column.
        AppProcess.await(() -> count(db, "select count(*) from installment") == 0
                && count(db, "select count(*) from record where installment like '1-%'") == 0);
        AppProcess.await(page::isFinishing);
    }

    /**
     * A height of at most 4000 leaves room for all 12 rows, so each is bound as a child and
     * getChildAt reaches them.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static int rowCount(RecyclerView list) {
        // -1 tells a list that is not yet set up apart from an empty one, which gives 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static int count(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            // Returns the first column of the first row, or -1 when the query gives no rows.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}
