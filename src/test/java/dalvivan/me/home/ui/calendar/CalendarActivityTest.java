/*
 * Opens the calendar from Home's calendar icon and checks that marking, drawing and day selection
 * work on stored records. Two records are written for one day of this month and one for another
 * day. The test waits until the calendar fragment has marked the chosen day, then draws the month
 * page. Finally it selects the day through the fragment's callback and expects a list of two
 * records with their summed expense.
 */
package dalvivan.me.home.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.home.view.SimpleMonthView;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.HomeFragment;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.RecordListAdapter;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The calendar screen from the Home tab's calendar icon: choosing a day lists that day's records only. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    private static Record record(String id, double money, LocalDate day) {
        // Records are placed at noon local time, so time-zone conversion keeps them on their own
        // calendar day.
        long time = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return new Record(id, 0, -1, money, "calendar", day.getYear(), day.getMonthValue(), day.getDayOfMonth(), time,
                -1, -1, -1, -1, AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
    }

    @Test
    public void choosingADayListsItsRecords() throws Exception {
        LocalDate today = LocalDate.now();
        // The chosen day is the 3rd, or the 4th when today is the 3rd. The other day is the 5th,
        // or the 6th when today is the 5th. So neither is today, and the two never coincide.
        LocalDate day = today.withDayOfMonth(today.getDayOfMonth() == 3 ? 4 : 3);
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 5 ? 6 : 5);
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // The chosen day gets 12.0 and 8.5, which total 20.50. The other day's 40.0 must stay out
        // of that day's list.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao()
                .insertRecords(Arrays.asList(record("cal-1", 12.0, day), record("cal-2", 8.5, day),
                        record("cal-3", 40.0, other)), cont));
        // The privacy notice is marked as shown before Home is built.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs Home's posted start-up work so its page fragments and views exist.
        shadowOf(Looper.getMainLooper()).idle();

        // Page 0 is taken to be the Home tab, whose view holds the calendar icon.
        HomeFragment tab = (HomeFragment) home.getPageFragments().get(0);
        tab.requireView().findViewById(R.id.ivCalendar).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the calendar icon opens the calendar", next);
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        CalendarActivity page = Robolectric.buildActivity(CalendarActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        com.haibin.calendarview.Calendar picked = new com.haibin.calendarview.Calendar();
        picked.setYear(day.getYear());
        picked.setMonth(day.getMonthValue());
        picked.setDay(day.getDayOfMonth());
        // dayItems is read by reflection and keyed by the calendar day's toString, so the key is
        // built from a Calendar with the same year, month and day.
        Map<String, ?> marked = ReflectionHelpers.getField(page.calendarFragment, "dayItems");
        // The marks load asynchronously. Once the chosen day's key appears, its records have been
        // grouped.
        AppProcess.await(() -> marked.containsKey(picked.toString()));

        // The month page is the app's SimpleMonthView (the layout's month_view); it draws the marked days.
        View monthView = ((CalendarView) page.calendarFragment.requireView().findViewById(R.id.calendarView)).mMonthPager.getChildAt(0);
        assertTrue(monthView instanceof SimpleMonthView);
        // The month page is measured at an exact 700 px width with free height, laid out, and
        // drawn into a bitmap of that size. This runs its drawing code for the marked days and
        // fails the test if drawing throws.
        monthView.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        monthView.layout(0, 0, monthView.getMeasuredWidth(), monthView.getMeasuredHeight());
        monthView.draw(new Canvas(Bitmap.createBitmap(700, monthView.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));

        // Calls the selection callback directly, as the calendar does when a day is tapped.
        // Passing true marks it as a click.
        page.calendarFragment.onCalendarSelect(picked, true);
        RecyclerView list = page.calendarFragment.requireView().findViewById(R.id.recyclerViewCalendar);
        // The list shows only the chosen day's two records and not the other day's.
        AppProcess.await(() -> list.getAdapter() instanceof RecordListAdapter
                && ((RecordListAdapter) list.getAdapter()).getData().size() == 2);
        TextView dailyMoney = ReflectionHelpers.getField(page.calendarFragment, "tvDailyMoney");
        // The header sums the day's expenses, 12.0 + 8.5, shown as "20.50".
        assertEquals(page.getString(R.string.calendar_header_expense, "20.50"), dailyMoney.getText().toString());
    }
}
