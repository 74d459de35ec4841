/*
 * Runs the auto-bill service as the system would: it is created, onServiceConnected is called, and
 * a fake window and window events of a pay-result screen are handed in. A custom shadow holds the
 * service info so the package list set on connect can be read back. The tests check several paths.
 * A plain read keeps one bill across two events. AI mode reads the bill through a local AiServer.
 * An auto-map entry sets the bill's category. The notification's actions pause, resume and open
 * the new-record page. A title-data choice saved on the settings page changes the notification's
 * title.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillSettingsActivity;
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillConfig;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AutoMapItem;
import dalvivan.me.lightbookkeeping.AutoMapStore;
import dalvivan.me.lightbookkeeping.BillRecord;
import dalvivan.me.lightbookkeeping.BillTempStore;
import dalvivan.me.lightbookkeeping.ParseCache;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.AiServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The auto-bill service as the system runs it: created, connected, then handed the events and
 * the window of a WeChat pay-result screen. The bill it reads is kept aside in the captured-bill
 * list; the buttons of its notification reach it through their broadcast, and so does what the
 * settings page saves for the notification's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AutoBillAccessibilityServiceTest.ShadowConnection.class)
public class AutoBillAccessibilityServiceTest {

    /** The system's side of the connection: it holds the service's info that the service reads and sets. */
    @Implements(AccessibilityService.class)
    public static class ShadowConnection extends ShadowAccessibilityService {
        /**
         * Starts as a new, empty info object, so a read before the service sets anything still
         * returns an object.
         */
        private AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        @Implementation
        public AccessibilityServiceInfo getServiceInfo() {
            return info;
        }

        /**
         * The object given is kept as it is, so the next getServiceInfo returns the same instance.
         * That is how the test reads packageNames after connect.
         */
        @Implementation
        public void setServiceInfo(AccessibilityServiceInfo info) {
            this.info = info;
        }
    }

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
        // A new process has read no screen yet.
        ParseCache.INSTANCE.dismissAutoBillInfo();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * setupService does not call onServiceConnected, so it is called here to run the service's
     * connection step.
     */
    private AutoBillAccessibilityService connect() {
        AutoBillAccessibilityService service = Robolectric.setupService(AutoBillAccessibilityService.class);
        service.onServiceConnected();
        return service;
    }

    /** WeChat's pay-result window: its texts in screen order. */
    private void showPayResult(AutoBillAccessibilityService service) {
        // Unlike the root alone, each child also carries the package. The second text is the payee
        // line, which the mapping and AI tests rely on.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName("com.tencent.mm");
        for (String text : new String[] {"支付成功", "便利店水果", "¥25.00", "完成"}) {
            AccessibilityNodeInfo child = AccessibilityNodeInfo.obtain();
            child.setPackageName("com.tencent.mm");
            child.setText(text);
            shadowOf(root).addChild(child);
        }
        ((ShadowAccessibilityService) Shadow.extract(service)).setRootInActiveWindow(root);
    }

    /**
     * The event carries the pay-result class with the package. Idling after each event runs what
     * the service posts before the test reads BillTempStore.
     */
    private void send(AutoBillAccessibilityService service, int type) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName("com.tencent.mm");
        event.setClassName("com.tencent.mm.plugin.wallet.ui.PayResultUI");
        service.onAccessibilityEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payResultScreenBecomesACapturedBill() {
        AutoBillAccessibilityService service = connect();
        // After connect, the service info lists exactly these two packages, in this order.
        assertArrayEquals(new String[] {"com.tencent.mm", "com.eg.android.AlipayGphone"},
                service.getServiceInfo().packageNames);

        // The same window stays in place for both events, so the second event reads the same
        // screen again.
        showPayResult(service);
        send(service, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        send(service, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);

        List<BillRecord> bills = BillTempStore.load();
        assertEquals("the screen's later events read the same bill once", 1, bills.size());
        BillRecord bill = bills.get(0);
        assertEquals(0, bill.getType());
        assertEquals(25.0, bill.getAmount(), 0.001);
        assertEquals("微信", bill.getSource());
    }

    @Test
    public void aiModeReadsThePayResultThroughTheAiServer() throws Exception {
        // The AiServer is closed by try-with-resources. The API URL property is cleared in finally
        // so later tests do not point at this server.
        try (AiServer ai = new AiServer(0)) {
            System.setProperty("yiyu.api.url", ai.url());
            // Both AI mode and a stored token are set before connect, so the service runs with AI
            // mode on and a token present.
            new dalvivan.me.base.core.AppPreferences().setAIMode(true);
            AppSettings.setToken2("token-of-a-signed-in-user");
            // The category's name appears in the payee line, and the test expects the AI path to
            // pick this category of the current book.
            RecordCategory fruit = new RecordCategory(0, "水果", "", 0, 0, -1, "", -1, AppSettings.getCurrentBookId2());
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    YiYuDatabase.getInstance().getRecordCategoryDao().insertCategories(Collections.singletonList(fruit), cont));
            AutoBillAccessibilityService service = connect();

            showPayResult(service);
            send(service, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

            // The AI read finishes later, so the wait lasts until a bill is kept.
            AppProcess.await(() -> !BillTempStore.load().isEmpty());
            BillRecord bill = BillTempStore.load().get(0);
            assertEquals(0, bill.getType());
            assertEquals(25.0, bill.getAmount(), 0.001);
            assertEquals("a category of the book that the screen names", "水果", bill.getCategoryName());
            assertEquals("便利店水果", bill.getRemark());
        } finally {
            System.clearProperty("yiyu.api.url");
        }
    }

    @Test
    public void aPayeeMappedOnTheAutoMapPageTakesItsCategory() throws Exception {
        // insertCategory's result comes back as an Object through runBlocking and is cast to Long
        // for the id.
        RecordCategory snack = new RecordCategory(0, "夜宵", "", 0, 0, -1, "", -1, AppSettings.getCurrentBookId2());
        Long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                YiYuDatabase.getInstance().getRecordCategoryDao().insertCategory(snack, cont));
        // The mapped name is exactly the payee text in the fake window. The key pairs -1 with the
        // new category's id.
        AutoMapStore.put(new AutoMapItem("便利店水果", new AutoMapItem.Key(-1, id.intValue())));
        AutoBillAccessibilityService service = connect();

        showPayResult(service);
        send(service, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

        AppProcess.await(() -> !BillTempStore.load().isEmpty());
        assertEquals("夜宵", BillTempStore.load().get(0).getCategoryName());
    }

    @Test
    public void notificationButtonsReachTheService() throws Exception {
        AutoBillAccessibilityService service = connect();
        // Connecting puts the service in the foreground with a notification, and its first action
        // is checked by title.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("暂停", shown.actions[0].title.toString());

        // Sending the action's PendingIntent delivers its broadcast once the main looper is idled.
        // The first action's title then changes.
        shown.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification paused = shadowOf(service).getLastForegroundNotification();
        assertEquals("启动", paused.actions[0].title.toString());
        // While paused, the event must leave BillTempStore empty.
        showPayResult(service);
        send(service, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertTrue("a paused service reads no screen", BillTempStore.load().isEmpty());

        // The paused notification's first action resumes the service, and the title switches back.
        // The window set earlier is still in place, so the next event keeps one bill.
        paused.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂停", shadowOf(service).getLastForegroundNotification().actions[0].title.toString());
        send(service, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertEquals(1, BillTempStore.load().size());

        // The second action of the paused notification starts NewRecordActivity. The intent is
        // popped from the application's shadow.
        paused.actions[1].actionIntent.send();
        Intent quickAdd = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(NewRecordActivity.class.getName(), quickAdd.getComponent().getClassName());
    }

    @Test
    public void settingsPageTitleDataReachesTheNotification() throws Exception {
        AutoBillAccessibilityService service = connect();
        Intent intent = new Intent(YiYuApp.getInstance(), AutoAddBillSettingsActivity.class);
        // The settings page is built while the service is connected, so the saved choice can reach
        // the running service.
        AutoAddBillSettingsActivity page = Robolectric.buildActivity(AutoAddBillSettingsActivity.class, intent).setup().get();

        page.findViewById(R.id.itemNotifyTitleData).performClick();
        // clickOnItem(1) picks the dialog's second list item, which is saved as the value 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        assertEquals(Integer.valueOf(1), AutoBillConfig.get().getNotifyTitleData());
        // The notification is rebuilt after the choice. Each check idles the looper 100 ms and
        // reads the latest foreground notification's title until it has the expected prefix.
        AppProcess.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            CharSequence title = shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
            return title != null && title.toString().startsWith("自动记账: ");
        });
    }
}
