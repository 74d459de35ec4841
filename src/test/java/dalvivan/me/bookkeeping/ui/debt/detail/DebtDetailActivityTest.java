/*
 * Tests the debt detail screen against an in-memory Room database instead of the app's start-up
 * path. open attaches a bare YiYuApp to the Robolectric application context and builds the
 * database with main-thread queries and an inline query executor. It then starts Koin with a
 * module whose one definition returns that database. close stops Koin, closes the database and
 * clears both static app fields. One test checks the summary texts and the record list for a
 * borrowed debt; the other deletes a debt through its confirm dialog and checks both tables with
 * raw SQL.
 */
package dalvivan.me.bookkeeping.ui.debt.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;

import androidx.room.Room;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.DebtDetailActivityBinding;
import dalvivan.me.lightbookkeeping.KoinDefinitions;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;

/**
 * The debt detail screen opened for a borrowed debt of 1000 with 300 left: the title names the
 * person, the summary shows what is left, what was paid back and the total, and a debt without an
 * end date shows the not-settled text; the record of the money borrowed is listed. The database is an in-memory Room database handed to Koin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebtDetailActivityTest {
    /**
     * Built fresh in open for each test and closed in close; the Koin definition hands out this
     * same instance.
     */
    private YiYuDatabase db;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        // The list's row helpers read strings through YiYuApp; it stands here on the test's
        // application without running its start-up work.
        YiYuApp app = new YiYuApp();
        // attachBaseContext is protected on ContextWrapper, so it is called reflectively to give
        // the new app the test application's context.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, context));
        YiYuApp.instance = app;
        YiYuApp.INSTANCE = app;
        // allowMainThreadQueries together with Runnable::run makes Room's query work run on the
        // calling thread instead of on a separate executor.
        db = Room.inMemoryDatabaseBuilder(context, YiYuDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .build();
        Module module = new Module();
        // Registers YiYuDatabase as a singleton under KoinDefinitions.ROOT. Its factory ignores
        // the scope and parameters and returns db.
        KoinDefinitions.add(module, new BeanDefinition<>(KoinDefinitions.ROOT,
                Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, (scope, params) -> db,
                Kind.Singleton, Collections.emptyList()));
        GlobalContext.INSTANCE.startKoin(KoinApplication.Companion.init().modules(module));
    }

    @After
    public void close() {
        GlobalContext.INSTANCE.stopKoin();
        db.close();
        YiYuApp.instance = null;
        YiYuApp.INSTANCE = null;
    }

    @Test
    public void showsTheDebtSummary() throws Exception {
        // A fixed start instant keeps the stored dates independent of the clock.
        long start = 1_700_000_000_000L;
        // A balance of 300 against a totalDebtMoney of 1000 should show left 300, paid 1000 - 300
        // = 700 and total 1000. An endDate of -1 should give the not-settled text.
        Asset debt = new Asset(0, "张三", 300.0, 4, 100, start, 0, "icon_debt", "", 0.0, false, true, 0,
                null, 0, null, "{\"startDate\":" + start + ",\"endDate\":-1,\"totalDebtMoney\":1000.0}", null);
        int id = (int) db.getAssetDao().insertAssetBlocking(debt);
        // The money borrowed: a record from the debt into another asset.
        Record borrowed = new Record("rec-debt-1", 5, -1, 1000.0, "", 2023, 11, 14, start, -1, -1, id, 2,
                1, false, 0, 0L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Collections.singletonList(borrowed), cont));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebtDetailActivity.class);
        intent.putExtra("KEY_ASSET", id);
        ActivityController<DebtDetailActivity> controller = Robolectric.buildActivity(DebtDetailActivity.class, intent);
        // The theme is set on the activity before setup, so it is in place when the layout
        // inflates.
        controller.get().setTheme(R.style.AppTheme);
        DebtDetailActivity activity = controller.setup().get();
        // Idling runs the posted main-thread work, so the debt and its records are loaded before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        DebtDetailActivityBinding binding = DebtDetailActivity.getSelfPageVB(activity);
        assertNotNull(activity.debt);
        assertEquals(activity.getString(R.string.debt_in_prefix, "张三"), text(binding.tvTitle));
        // The abbreviation is the first character of the person's name.
        assertEquals("张", text(binding.tvDebtPeopleAbbreviation));
        assertEquals("300.00", text(binding.layoutDebtSummaryComponent.tvSurplusDebt));
        assertEquals("700.00", text(binding.layoutDebtSummaryComponent.tvPayedMoney));
        assertEquals("1000.00", text(binding.layoutDebtSummaryComponent.tvTotalDebtMoney));
        assertEquals(activity.getString(R.string.not_settle), text(binding.layoutDebtSummaryComponent.tvDebtEndDate));
        assertEquals(activity.getString(R.string.debt_active), text(binding.layoutDebtSummaryComponent.btnDebtState));
        assertEquals(activity.getString(R.string.debt_in_repayment), text(binding.layoutDebtEditLayout.tvDebtGiveOrReturn));
        // The debt's records fill the list under the summary.
        assertNotNull(activity.debtAdapter);
        assertEquals(1, activity.debtAdapter.getData().size());
        assertEquals("rec-debt-1", activity.debtAdapter.getData().get(0).getRecord().recordId);
    }

    /** The delete button, confirmed twice, removes the debt's records and the debt itself. */
    @Test
    public void deletingTheDebtRemovesItAndItsRecords() throws Exception {
        // This debt has no loan info, because the test only needs a debt row and one record to
        // delete.
        Asset debt = new Asset(0, "张三", 300.0, 4, 100, 1_700_000_000_000L, 0, "icon_debt", "", 0.0, false, true, 0,
                null, 0, null, null, null);
        int id = (int) db.getAssetDao().insertAssetBlocking(debt);
        Record borrowed = new Record("rec-debt-1", 5, -1, 1000.0, "", 2023, 11, 14, 1_700_000_000_000L, -1, -1, id, 2,
                1, false, 0, 0L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Collections.singletonList(borrowed), cont));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebtDetailActivity.class);
        intent.putExtra("KEY_ASSET", id);
        ActivityController<DebtDetailActivity> controller = Robolectric.buildActivity(DebtDetailActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        DebtDetailActivity activity = controller.setup().get();
        // The delete button is clicked only after the page has loaded the debt.
        AppProcess.await(() -> activity.debt != null);

        activity.findViewById(R.id.ivDebtDelete).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's checkbox is ticked before the positive button is pressed, and the test
        // expects that combination to remove both the debt and its records.
        DialogCheckboxExtKt.getCheckBoxPrompt(dialog).setChecked(true);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        // The deletion finishes after the click returns, so the wait polls the asset table until
        // the debt row is gone. Only then is the record table checked.
        AppProcess.await(() -> count("select id from asset where id = " + id) == 0);
        assertEquals(0, count("select record_id from record where record_id = 'rec-debt-1'"));
    }

    /**
     * Counts the rows a raw SQL query returns and closes the cursor; a result of 0 means nothing
     * matched.
     */
    private int count(String sql) {
        android.database.Cursor rows = db.getOpenHelper().getReadableDatabase().query(sql);
        int n = rows.getCount();
        rows.close();
        return n;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
