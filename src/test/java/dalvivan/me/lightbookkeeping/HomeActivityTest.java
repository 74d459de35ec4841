/*
 * Starts the app as a launcher would, from SplashActivity to the HomeActivity it starts, and
 * drives the home screen under Robolectric. The setup refuses process exit and initialises ARouter
 * again with this test's application. idle lets background threads deliver to the main looper
 * without moving the clock, and startApp and privacyDialog build on it. The tests cover the
 * month's records and their deletion, the month picker, the pending advance income row, the
 * privacy dialog's two answers, the bottom bar, and the expired-session dialog. NotedPostcards and
 * warehouse let the nav test see the navigations that ARouter makes.
 */
package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.settings.ui.guide.SplashActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.AppApiServer;

/** The start (Splash, then Home with the month's records), the first-start privacy dialog and the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** ARouter's own hook before each navigation: notes the postcard and lets the navigation go on. */
    public static final class NotedPostcards implements PretreatmentService {
        /**
         * Static, so the instance ARouter creates and the test read one list. It outlives each
         * test, so the test clears it before use.
         */
        static final List<Postcard> NOTED = new ArrayList<>();

        @Override
        public boolean onPretreatment(Context context, Postcard postcard) {
            NOTED.add(postcard);
            // Returning true lets the navigation go on once the postcard is noted.
            return true;
        }

        @Override
        public void init(Context context) {
        }
    }



    /**
     * AppWorker's anti-tamper check stays in force: this host's package manager is no device's, so the
     * worker ends the process when it runs; here the exit is refused, so the worker fails and the test
     * goes on. ARouter keeps its first application in statics: it is handed this test's one.
     */
    @Before
    public void refuseExitAndInitRouter() throws Exception {
        AppProcess.refuseExit();
        // Both the public launcher class and its internal class keep a static hasInit flag; both
        // are cleared before init runs.
        for (String cls : new String[] {"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(cls).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopKoin() throws Exception {
        AppProcess.end();
    }

    /**
     * Lets Room's threads deliver and runs what they post, without moving the clock: AppWorker, queued
     * 1.4 s after the start, ends the process on this host (its anti-tamper check stays in force).
     */
    private static void idle() throws InterruptedException {
        // Fifteen rounds of a 20 ms sleep give background threads about 300 ms of real time in
        // all. Each round then runs whatever reached the main looper.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the launcher as Android would and builds the activity it hands on to. */
    private static HomeActivity startApp() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Splash may start the next screen from itself or from the application context, so both
        // are checked.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("Splash starts the next screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the same intent Splash sent, so Home sees its extras.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        return home;
    }

    private static MaterialDialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is a MaterialDialog that is still showing.
        assertTrue("the privacy dialog shows on first start", dialog instanceof MaterialDialog && dialog.isShowing());
        return (MaterialDialog) dialog;
    }

    @Test
    public void startReachesHomeWithTheMonthsRecords() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        Calendar now = Calendar.getInstance();
        // An expense of 12.5 dated today in the current book; Calendar months start at 0, hence
        // the + 1.
        Record record = new Record("home-test-1", 0, -1, 12.5, "lunch", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));

        HomeActivity home = startApp();
        // Agrees to the privacy dialog, which shows on this first start.
        DialogActionExtKt.getActionButton(privacyDialog(), WhichButton.POSITIVE).performClick();
        idle();

        // Page 0 is the record tab.
        assertEquals(0, home.getSelfPageVB().viewpager2HomeContainer.getCurrentItem());
        HomeFragment fragment = (HomeFragment) home.getPageFragments().get(0);
        assertTrue(fragment.getSummaryCard().tvExpense.getText().toString().contains("12.5"));
        TextView date = home.findViewById(R.id.tvCurrentDate);
        assertTrue(date.getText().toString().contains(String.valueOf(now.get(Calendar.YEAR))));
        // The month's card lies between the top bar and the bottom bar, on screen.
        int[] card = new int[2];
        int[] bar = new int[2];
        fragment.getSummaryCard().getRoot().getLocationInWindow(card);
        home.findViewById(R.id.flNavRecord).getLocationInWindow(bar);
        assertTrue(card[1] > date.getBottom() && card[1] < bar[1]);
        assertNotNull(fragment.getHomeAdapter());
        // Adapter item 0 is the day's header and item 1 is this record.
        assertEquals(record.recordId, fragment.getHomeAdapter().getData().get(1).recordWithProperty.getRecord().recordId);

        // A long press on the day's header, confirmed, deletes the day's records and says so.
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        // An exact size of 1080 x 4000 lets the list lay out its rows, so their view holders exist
        // to be pressed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The adapter's own headers come first, so the day's header sits at position
        // getHeaderLayoutCount.
        assertTrue(list.findViewHolderForAdapterPosition(fragment.getHomeAdapter().getHeaderLayoutCount()).itemView.performLongClick());
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // Waits until delete_success is the latest toast, then checks that the record is gone from
        // the table.
        AppProcess.await(() -> home.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select count(*) from record where record_id = 'home-test-1'")) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }

        // The date opens the month picker; a month tapped there becomes the tab's month.
        date.performClick();
        idle();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView months = DialogCustomViewExtKt.getCustomView(picker).findViewById(R.id.recyclerViewMonth);
        StringListAdapter monthItems = (StringListAdapter) months.getAdapter();
        // Picks a month other than the current one. In January (MONTH 0), other is 2 and the tap
        // hits position 1, February. In any other month, other is 1 and the tap hits position 0,
        // January.
        int other = now.get(Calendar.MONTH) == 0 ? 2 : 1;
        monthItems.getOnItemClickListener().onItemClick(monthItems, months, other - 1);
        idle();
        assertFalse(picker.isShowing());
        // The fragment's month counts from 1, the same as other.
        assertEquals(other, fragment.getRecordMonth());
    }

    /** The card shows a month's pending advance income (SummaryObserver type 1); no reimburse bill keeps its row hidden. */
    @Test
    public void cardShowsThePendingAdvanceIncome() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        Calendar now = Calendar.getInstance();
        // A record of type 9 for 40.0 dated today, which the card shows as 40.00.
        Record record = new Record("home-test-advance", 9, -1, 40.0, "deposit", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
        // Marked as shown so that no privacy dialog comes up on this start.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        HomeActivity home = startApp();
        HomeFragment fragment = (HomeFragment) home.getPageFragments().get(0);
        assertEquals(View.VISIBLE, fragment.getSummaryCard().llAdvanceIncome.getVisibility());
        assertEquals("40.00", fragment.getSummaryCard().tvAdvanceIncome.getText().toString());
        assertEquals(View.GONE, fragment.getSummaryCard().llReimburse.getVisibility());
    }

    @Test
    public void privacyAgreeIsRememberedAndRejectLeaves() throws Exception {
        HomeActivity home = startApp();
        // Rejecting finishes Home and leaves the privacy flag unset, so the next start asks again.
        DialogActionExtKt.getActionButton(privacyDialog(), WhichButton.NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
        assertFalse(YiYuApp.getInstance().getAppPreferences().isPrivacyShown());

        HomeActivity again = startApp();
        MaterialDialog dialog = privacyDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(again.isFinishing());
        assertTrue(YiYuApp.getInstance().getAppPreferences().isPrivacyShown());
    }

    @Test
    public void navButtonsSwitchTabsAndTheCentreButtonOpensNewRecord() throws Exception {
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        HomeActivity home = startApp();
        ViewPager2 pager = home.getSelfPageVB().viewpager2HomeContainer;
        home.getSelfPageVB().flNavStat.performClick();
        idle();
        // Pager pages are 0 for record, 1 for stats and 3 for me. Each switch is checked after
        // idle runs what the click posted.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.getSelfPageVB().ivNavStat.isSelected());
        home.getSelfPageVB().flNavMe.performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        home.getSelfPageVB().flNavRecord.performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.getSelfPageVB().ivNavRecord.isSelected());
        // The selected tab's icon takes its own colour.
        assertEquals(0xFF4A90E2, solidColour(home.getSelfPageVB().ivNavRecord));
        assertEquals(0xFF8A8A8A, solidColour(home.getSelfPageVB().ivNavStat));

        // ARouter asks its PretreatmentService (a provider) before each navigation.
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, NotedPostcards.class, "/hometest/noted", "hometest", -1, Integer.MIN_VALUE);
        warehouse("providersIndex").put(PretreatmentService.class.getName(), meta);
        warehouse("routes").put("/hometest/noted", meta);
        NotedPostcards.NOTED.clear();
        // A tap and a long press on the centre button both lead to the new-record path: the tap
        // with KEY_PARA_RECORD_CONTINUES false, the long press with it true.
        home.getSelfPageVB().flNavCenterAdd.performClick();
        home.getSelfPageVB().ivNavCenterAdd.performLongClick();
        idle();
        List<Postcard> toNewRecord = new ArrayList<>();
        for (Postcard postcard : NotedPostcards.NOTED) {
            // Only navigations to the new-record path count; other postcards may be noted during
            // idle.
            if ("/bkp/NRAct".equals(postcard.getPath())) {
                toNewRecord.add(postcard);
            }
        }
        assertEquals(2, toNewRecord.size());
        assertFalse(toNewRecord.get(0).getExtras().getBoolean("KEY_PARA_RECORD_CONTINUES"));
        assertTrue(toNewRecord.get(1).getExtras().getBoolean("KEY_PARA_RECORD_CONTINUES"));
    }

    /** The expired-session dialog's sign-in signs the user out: a theme other than 1 and 2 falls back to 1; the app lock stays. */
    @Test
    public void expiredSessionFallsBackToAFreeThemeAndKeepsTheLock() throws Exception {
        AppApiServer server = new AppApiServer(0);
        // The stub server's url is handed to the app through the yiyu.api.url system property.
        System.setProperty("yiyu.api.url", server.url());
        try {
            YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
            // A token issue date of 1 together with a logged-in session for an unknown user; the
            // test then waits for the login_to_use_again dialog.
            YiYuApp.getInstance().getAppPreferences().setTokenIssueDate(1L);
            UserSession.currentUser = new Gson().fromJson("{\"userId\":\"unknown-user\"}", UserInfo.class);
            UserSession.loggedIn = true;
            HomeActivity home = startApp();
            // Waits until the latest dialog is showing and its message view reads
            // login_to_use_again.
            AppProcess.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_text_message) != null
                    && home.getString(R.string.login_to_use_again).equals(((TextView) ShadowDialog.getLatestDialog()
                            .findViewById(com.afollestad.materialdialogs.R.id.md_text_message)).getText().toString()));
            // Theme 3 is set just before the sign-in tap, so the assertion sees the fallback to
            // theme 1.
            AppSettings.setThemeId2(3);
            DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
            assertEquals(1, AppSettings.getThemeId2());
            // After sign-out, lock mode reads -1 both in AppSettings and in the stored
            // preferences.
            assertEquals(-1, AppSettings.lockMode);
            assertEquals(-1, YiYuApp.getInstance().getAppPreferences().getLockMode());
        } finally {
            // Resets the static session state, clears the system property and closes the server
            // even when an assertion fails, so later tests start signed out.
            UserSession.currentUser = null;
            UserSession.loggedIn = false;
            System.clearProperty("yiyu.api.url");
            server.close();
        }
    }

    private static int solidColour(ImageView icon) {
        // getCurrent picks the drawable for the icon's present state; its solid colour is read as
        // its default colour.
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> warehouse(String name) throws Exception {
        // Reads one of ARouter's static route tables by reflection, so the test can add entries to
        // it.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<String, RouteMeta>) field.get(null);
    }
}
