/*
 * Two tests of AdvanceBillActivity, whose ViewPager2 shows an income list as fragment "f0" and an
 * expense list as "f1". The first test types 40 as an advance income on NewRecordActivity, then
 * opens the page through IntentRouter. It checks that page 0 lists the record under the Salary
 * category and that the expense page's adapter holds no data. The second test reuses
 * AdvanceIncomeActivityTest.enterAdvanceIncome and opens the page from the home card listener. It
 * then selects the record and confirms both dialogs, and waits until the record is an income, the
 * asset balance is 150 and the list is empty. list() waits for a page's fragment view, and
 * layout() lays a list out so its rows have view holders.
 */
package dalvivan.me.bookkeeping.ui.advancebill;

import static org.junit.Assert.assertEquals;
import dalvivan.me.lightbookkeeping.IntentRouter;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.advanceincome.AdvanceIncomeActivityTest;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.bookkeeping.view.RecordKeyboard;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.SummaryCardClickListeners;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The advance bill pages from /bkp/AIAct with the extras IntentRouter.openRecordEditor puts (no
 * record, type 9): an advance income typed on the new-record page is listed under its month on the
 * first page; the advance expense page holds none.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceBillActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void listsAnAdvanceIncomeEnteredOnTheNewRecordPage() throws Exception {
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // An income category named Salary in the current book, inserted so the income tab has a
        // category to select and the listed row can show it by name.
        RecordCategory salary = new RecordCategory(0, "Salary", "", 1, 0, -1, "", -1, AppSettings.getCurrentBookId2());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategories(Collections.singletonList(salary), cont));
        NewRecordActivity entry = Robolectric.buildActivity(NewRecordActivity.class).setup().get();
        // Tab 1 is the tab whose income category fragment the next line waits on.
        NewRecordActivity.bindingOf(entry).tabLayoutRecord.setCurrentTab(1);
        // The amount is typed and confirmed only once a category is selected.
        AppProcess.await(() -> entry.incomeCategoryFragment.selectedCategory != null);
        entry.getKeyboardFuncBinding().chipRecordAdvanceIncome.setChecked(true);
        RecordKeyboard keyboard = NewRecordActivity.bindingOf(entry).keyboardRecord;
        // Keys 4 and 0 give an amount of 40, which the listed row is later checked to contain.
        keyboard.fourButton.performClick();
        keyboard.zeroButton.performClick();
        keyboard.okButton.performClick();
        // The entry screen finishing is taken as the point where the record is saved, before the
        // list is opened.
        AppProcess.await(entry::isFinishing);

        IntentRouter.openRecordEditor(null, 0, 3);
        // The router starts the activity through the application, so its intent is read from the
        // application's queue of started activities.
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(AdvanceBillActivity.class.getName(), started.getComponent().getClassName());
        AdvanceBillActivity page = Robolectric.buildActivity(AdvanceBillActivity.class, started).setup().get();
        ViewPager2 pager = page.findViewById(R.id.viewPager2Common);
        // Page 0 is the income page.
        assertEquals(0, pager.getCurrentItem());
        RecyclerView income = list(page, 0);
        // Two items: the record sits at position 1, after the entry at position 0.
        AppProcess.await(() -> income.getAdapter() != null && income.getAdapter().getItemCount() == 2);
        // Until the list is measured and laid out, findViewHolderForAdapterPosition returns null.
        layout(income);
        View row = income.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Salary", ((TextView) row.findViewById(R.id.tvRecordCategoryAndType)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvRecordMoney)).getText().toString().contains("40"));

        // Without smooth scrolling, the jump does not wait on an animation before the pager makes
        // the second fragment.
        pager.setCurrentItem(1, false);
        RecyclerView expense = list(page, 1);
        AppProcess.await(() -> expense.getAdapter() != null);
        assertEquals(0, ((dalvivan.me.lightbookkeeping.RecordWithPropertyAdapter) expense.getAdapter()).getData().size());
    }

    /**
     * The home card's advance income amount opens /bkp/AIAct; on its advance income page a checked
     * record is included into income: it turns into an income and its money reaches its asset.
     */
    @Test
    public void includesACheckedAdvanceIncomeFromTheHomeCard() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int cardId = AdvanceIncomeActivityTest.enterAdvanceIncome(db);

        // The home card listener is called directly, with no view passed.
        SummaryCardClickListeners.advanceIncome.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        AdvanceBillActivity page = Robolectric.buildActivity(AdvanceBillActivity.class, started).setup().get();
        RecyclerView income = list(page, 0);
        AppProcess.await(() -> income.getAdapter() != null && income.getAdapter().getItemCount() == 2);
        layout(income);
        // performClick returns true only when a click listener is set, so this also shows the
        // check mark is wired.
        assertTrue(income.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivChecked).performClick());
        // The action bar with the include button lives in the income fragment's view, not in the
        // activity's.
        View bar = page.getSupportFragmentManager().findFragmentByTag("f0").getView();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.clReimburseOrAiLayout).getVisibility());
        bar.findViewById(R.id.btnReimburseOrAi).performClick();
        // The first dialog asks for confirmation; accepting it opens a second dialog whose field
        // is prefilled with the 50.00 due.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(ask, WhichButton.POSITIVE).performClick();
        MaterialDialog actual = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("50.00", ((TextView) actual.findViewById(R.id.aetAiActual)).getText().toString());
        DialogActionExtKt.getActionButton(actual, WhichButton.POSITIVE).performClick();

        // One query checks both effects: the record's type becomes 1 and the asset's balance goes
        // from 100 to 100 + 50 = 150, compared within 0.001 because it is a double.
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                    "select r.type, a.balance from record r, asset a where r.record_id = 'advance-1' and a.id = " + cardId)) {
                return c.moveToFirst() && c.getInt(0) == 1 && Math.abs(c.getDouble(1) - 150.0) < 0.001;
            }
        });
        // Including removes the record from the list, and with nothing selected the action bar is
        // hidden.
        AppProcess.await(() -> ((dalvivan.me.lightbookkeeping.RecordWithPropertyAdapter) income.getAdapter()).getData().isEmpty()
                && bar.findViewById(R.id.clReimburseOrAiLayout).getVisibility() == View.GONE);
    }

    /** The list of the page-th fragment, once the pager has made it. */
    private static RecyclerView list(AdvanceBillActivity page, int index) throws InterruptedException {
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which by
        // default is its position, so page 0 is "f0".
        String tag = "f" + index;
        AppProcess.await(() -> page.getSupportFragmentManager().findFragmentByTag(tag) != null
                && page.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return page.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerViewReimburseOrAi);
    }

    private static void layout(RecyclerView list) {
        // Exactly 1080 wide and at most 1920 tall, so the list sizes to its content and binds its
        // visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}
