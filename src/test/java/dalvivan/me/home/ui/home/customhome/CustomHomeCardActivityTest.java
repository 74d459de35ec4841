/*
 * Checks that a long press on the Home tab's summary card opens the custom home card page, and
 * that a choice made there reaches Home's card. A record of this month's spending is inserted
 * first, and its amount is read from the card. Then the first slot's label is switched to the
 * expense item, and the saved custom home is checked. After going back, Home's card shows the
 * expense label and the same amount. The saved custom home is reset to a new default after the
 * test, so later tests see the usual card.
 */
package dalvivan.me.home.ui.home.customhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.time.LocalDate;
import java.time.ZoneId;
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
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.CustomHome;
import dalvivan.me.lightbookkeeping.CustomHomeBinding;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.HomeFragment;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A long press on the Home tab's card opens the custom home card page; the data chosen there for a slot shows on the card. */
@RunWith(RobolectricTestRunner.class)
public class CustomHomeCardActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        // Saving a fresh CustomHome resets the stored card setup, which would otherwise carry over
        // to other tests.
        CustomHome.Companion.saveCustomHome(new CustomHome());
        AppProcess.end();
    }

    @Test
    public void theSlotChosenOnThePageShowsOnHomesCard() throws Exception {
        LocalDate today = LocalDate.now();
        long time = today.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Record expense = new Record("home-card-1", 0, -1, 12.0, "card", today.getYear(), today.getMonthValue(),
                today.getDayOfMonth(), time, -1, -1, -1, -1, AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                db.getRecordDao().insertRecords(Collections.singletonList(expense), cont));
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment tab = (HomeFragment) home.getPageFragments().get(0);
        // The card fills asynchronously, so the test waits until the expense text contains the
        // inserted 12.
        AppProcess.await(() -> tab.getSummaryCard().tvExpense.getText().toString().contains("12"));
        // The month's expense text is kept, so the slot switched to expense can later be checked
        // against it.
        String monthExpense = tab.getSummaryCard().tvExpense.getText().toString();

        tab.getSummaryCard().layoutCardRecordInfo.performLongClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the long press opens the custom home card page", next);
        assertEquals(CustomHomeCardActivity.class.getName(), next.getComponent().getClassName());
        CustomHomeCardActivity page = Robolectric.buildActivity(CustomHomeCardActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The first slot's label asks which data it shows; the second item is the expense.
        CustomHomeBinding binding = page.viewBinding;
        // Clicking the first slot's label opens a list dialog of the data the slot can show.
        binding.layoutHomeTopCard.surplusLabel.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = DialogListExtKt.getRecyclerView(dialog);
        // The dialog's list is measured and laid out by hand, so that its rows have view holders.
        // findViewHolderForAdapterPosition would otherwise return null.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        // Clicks the row at position 1, the expense item.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.type_expense), binding.layoutHomeTopCard.surplusLabel.getText().toString());
        // The choice is stored as soon as it is made, before the page is left. The stored data
        // string is compared as it stands.
        assertEquals("2,2,3", CustomHome.Companion.loadCustomHome().getTopCard().getCustomData());

        // Going back returns to Home. Its card must pick up the saved setup once the looper has
        // run.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.type_expense), tab.getSummaryCard().tvSurplusTip.getText().toString());
        // The surplus slot now shows the same text that the expense field showed before the
        // change.
        assertEquals(monthExpense, tab.getSummaryCard().tvSurplus.getText().toString());
    }
}
