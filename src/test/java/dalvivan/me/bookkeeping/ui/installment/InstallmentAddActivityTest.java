/*
 * Holds two end-to-end tests of the installment add form. The first seeds a category and a card
 * and reaches the form through the installment list's add button. It fills each field through its
 * picker or dialog, previews the schedule and saves, then reads plan 1 back. The second opens the
 * form directly in bill-split mode for a card owing 1000, and checks the plan, the card's new
 * balance and the split record. settle, type and tapRow are shared steps that push the UI and
 * background work forward between actions.
 */
package dalvivan.me.bookkeeping.ui.installment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.InstallmentWithProperty;
import dalvivan.me.bookkeeping.ui.category.CategoryPickerActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.InstallmentAddBinding;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A shopping installment added through the form as the installments list's add button opens it:
 * category from the picker, asset from its list, principal, periods and first date typed in,
 * then the schedule preview (one row a period) and save; the plan is read back from the database.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallmentAddActivityTest {

    @Before
    public void hold() {
        // Paired with AppProcess.end() after each test.
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * Ten rounds, each advancing the main looper's clock 600 ms and then sleeping 100 ms of real
     * time (about 6 s simulated, 1 s real), so posted UI work and work on other threads both get
     * time to finish.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    /**
     * Clicking a form field opens a MaterialDialog whose custom view is an EditText; the text is
     * set there, the positive button confirms it, and settle() lets the form show the value.
     */
    private static void type(View field, String text) throws InterruptedException {
        field.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) DialogCustomViewExtKt.getCustomView(dialog)).setText(text);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        settle();
    }

    /**
     * A dialog's list is not laid out under Robolectric; measuring it (height at most 1920) and
     * laying it out binds the visible rows, so findViewHolderForAdapterPosition returns a holder
     * to click.
     */
    private static void tapRow(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void addAShoppingInstallment() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int book = AppSettings.getCurrentBookId2();
        long now = System.currentTimeMillis();
        // The category is stored under the current book, so it is the only entry, at row 0, that
        // the picker is expected to offer.
        RecordCategory phone = new RecordCategory(0, "数码", "", 0, 0, -1, "", -1, book);
        Asset card = new Asset(0, "信用卡", 0.0, 0, 0, now, 0, "", null, 0.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategories(Collections.singletonList(phone), cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(card), cont));

        // The list screen is reached as navigation reaches it: ROUTE_IR's click starts
        // InstallmentRecordActivity from the application context, and that started intent is then
        // built.
        NavigationClickListener.ROUTE_IR.onClick(null);
        InstallmentRecordActivity list = Robolectric.buildActivity(InstallmentRecordActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        settle();
        // fabCommon is the list's add button; the intent it starts must target
        // InstallmentAddActivity.
        list.findViewById(R.id.fabCommon).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(InstallmentAddActivity.class.getName(), started.getComponent().getClassName());
        InstallmentAddActivity page = Robolectric.buildActivity(InstallmentAddActivity.class, started).setup().get();
        settle();
        InstallmentAddBinding form = InstallmentAddActivity.getBinding(page);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss(); // the first-use tip

        form.aetInstallmentCategory.performClick();
        // The category returns through an activity result: the picker is built from the captured
        // intent, its first row is clicked, and its result intent is fed back to the form with
        // receiveResult.
        Intent pickerIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        CategoryPickerActivity picker = Robolectric.buildActivity(CategoryPickerActivity.class, pickerIntent).setup().get();
        settle();
        ListView categories = (ListView) ((androidx.fragment.app.FragmentActivity) picker)
                .getSupportFragmentManager().getFragments().get(0).getView();
        // Clicking row 0 picks the seeded category, and the picker finishes itself once a pick is
        // made.
        categories.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(page).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        form.aetInstallmentAsset.performClick();
        settle();
        // The asset field opens a list dialog; row 0 is the seeded credit card.
        tapRow(DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog()), 0);
        type(form.aetInstallmentMoney, "1000");
        type(form.aetInstallmentPeriods, "3");
        form.aetInstallmentStartDate.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 0 is January; starting on the 31st makes the
        // next period fall on February's last day, the 28th in 2026.
        date.updateDate(2026, 0, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("数码", form.aetInstallmentCategory.getText().toString());
        assertEquals("信用卡", form.aetInstallmentAsset.getText().toString());

        form.btnBilledPlan.performClick();
        settle();
        MaterialDialog save = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The preview: a header, then periods 1 to 3 a calendar month apart (Jan 31 → Feb 28).
        RecyclerView plan = DialogListExtKt.getRecyclerView(save);
        assertEquals(4, plan.getAdapter().getItemCount());
        // The checkbox prompt is checked before confirming; the page finishing afterwards is the
        // sign that the save went through.
        DialogCheckboxExtKt.getCheckBoxPrompt(save).setChecked(true);
        DialogActionExtKt.getActionButton(save, WhichButton.POSITIVE).performClick();
        settle();
        AppProcess.await(page::isFinishing);

        // Id 1 is read because this is the only installment inserted into this test's database.
        InstallmentWithProperty saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getInstallmentDao().getInstallmentById(1L, cont));
        Installment plan1 = saved.getInstallment();
        assertEquals("数码", plan1.name);
        assertEquals(1000.0, plan1.principalMoney, 0.001);
        assertEquals(3, plan1.periods);
        // Nothing has been charged yet, so the next period is 1 and credited stays null.
        assertEquals(1, plan1.nextPeriod);
        assertNull(plan1.credited);
    }

    /** A credit card's bill split into periods, as the card's bill list opens the form. */
    @Test
    public void splitABillIntoInstallments() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long now = System.currentTimeMillis();
        // The card starts with a balance of -1000, and the bill split below moves 600 of it.
        Asset card = new Asset(0, "信用卡", -1000.0, 0, 0, now, 0, "", null, 0.0, false, true, 0, null, 0, null, null, null);
        long cardId = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAsset(card, cont));
        // insertAsset returns the new row id; it is copied back so the intent extra and later
        // lookups point at the stored card.
        card.id = (int) cardId;
        // Type 1, with the card, bill money and bill date as extras, opens the form as the card's
        // bill list does; the money and asset are preset, so only the periods are typed.
        Intent open = new Intent(YiYuApp.getInstance(), InstallmentAddActivity.class)
                .putExtra("KEY_INSTALLMENT_TYPE", 1).putExtra("KEY_ASSET", card)
                .putExtra("KEY_INSTALLMENT_BILL_MONEY", 600.0).putExtra("KEY_INSTALLMENT_BILL_DATE", now);
        InstallmentAddActivity page = Robolectric.buildActivity(InstallmentAddActivity.class, open).setup().get();
        settle();
        InstallmentAddBinding form = InstallmentAddActivity.getBinding(page);
        type(form.aetInstallmentPeriods, "6");
        form.btnBilledPlan.performClick();
        settle();
        MaterialDialog save = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogCheckboxExtKt.getCheckBoxPrompt(save).setChecked(true);
        DialogActionExtKt.getActionButton(save, WhichButton.POSITIVE).performClick();
        settle();
        AppProcess.await(page::isFinishing);

        InstallmentWithProperty saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getInstallmentDao().getInstallmentById(1L, cont));
        Installment plan = saved.getInstallment();
        // A split bill carries no category, so its id stays -1.
        assertEquals(-1, plan.categoryId);
        assertEquals(600.0, plan.principalMoney, 0.001);
        assertEquals(card.id, plan.assetId);
        // The bill's 600 goes back to the card; the six periods will take it out again.
        Asset after = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().getById(card.id, cont));
        assertEquals(-400.0, after.balance, 0.001);
        // The bill record: the 600 split off the card's bill, on the bill's day.
        try (android.database.Cursor bill = db.getOpenHelper().getReadableDatabase().query(
                "select type, money, day from record where asset_id = ? and installment = ?", new Object[] {card.id, "1"})) {
            assertEquals(1, bill.getCount());
            bill.moveToFirst();
            assertEquals(13, bill.getInt(0));
            assertEquals(600.0, bill.getDouble(1), 0.001);
            // The day column holds the bill date's day of month, and the bill date here is `now`.
            assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), bill.getInt(2));
        }
    }
}
