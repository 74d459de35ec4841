package dalvivan.me.home.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.CalendarBinding;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.RecordListAdapter;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The record calendar from a yyjz://calendar link: its days are marked, and choosing a day lists that day's records. */
@RunWith(RobolectricTestRunner.class)
public class RecordCalendarActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * The type argument separates kinds of record. The header check below shows type 0 counted as
     * expense and type 1 as income.
     */
    private static Record record(String id, int type, double money, LocalDate day) {
        long time = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return new Record(id, type, -1, money, "calendar", day.getYear(), day.getMonthValue(), day.getDayOfMonth(), time,
                -1, -1, -1, -1, AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
    }

    @Test
    public void theLinkOpensTheCalendarAndADayListsItsRecords() throws Exception {
        LocalDate today = LocalDate.now();
        // The 3rd or 4th and the 5th or 6th are chosen so that neither day is today and the two
        // differ.
        LocalDate day = today.withDayOfMonth(today.getDayOfMonth() == 3 ? 4 : 3);
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 5 ? 6 : 5);
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // The chosen day gets one expense of 12.0 and one income of 30.0. The other day's 40.0
        // expense must stay out of that day's list.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao()
                .insertRecords(Arrays.asList(record("rc-1", 0, 12.0, day), record("rc-2", 1, 30.0, day),
                        record("rc-3", 0, 40.0, other)), cont));
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yyjz://calendar"));
        // Resolving the link through the package manager checks the manifest's intent filter, not
        // just the activity class.
        ResolveInfo target = YiYuApp.getInstance().getPackageManager().resolveActivity(link, 0);
        assertNotNull("the manifest takes the link", target);
        assertEquals(RecordCalendarActivity.class.getName(), target.activityInfo.name);
        // Naming the resolved activity in the intent makes it explicit before the activity is
        // built from it.
        link.setClassName(YiYuApp.getInstance(), target.activityInfo.name);
        RecordCalendarActivity page = Robolectric.buildActivity(RecordCalendarActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecordCalendarFragment calendar = page.calendarFragment;

        com.haibin.calendarview.Calendar picked = new com.haibin.calendarview.Calendar();
        picked.setYear(day.getYear());
        picked.setMonth(day.getMonthValue());
        picked.setDay(day.getDayOfMonth());
        // Pending schemes are keyed by the day's toString. The day appears once its records have
        // been turned into marks.
        AppProcess.await(() -> calendar.getPendingSchemes().containsKey(picked.toString()));
        // There is one scheme per record on that day: the income and the expense.
        assertEquals(2, calendar.getPendingSchemes().get(picked.toString()).getSchemes().size());

        CalendarBinding binding = calendar.getBinding();
        // Scrolling the calendar to the day selects it, and that selection fills the list.
        binding.calendarView.scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        RecyclerView list = binding.recyclerViewCalendar;
        AppProcess.await(() -> list.getAdapter() instanceof RecordListAdapter
                && ((RecordListAdapter) list.getAdapter()).getData().size() == 2);
        // The header puts the income line first, then a newline, then the expense line.
        assertEquals(page.getString(R.string.calendar_header_income, "30.00") + "\n"
                + page.getString(R.string.calendar_header_expense, "12.00"), binding.tvDailyMoney.getText().toString());
    }
}
