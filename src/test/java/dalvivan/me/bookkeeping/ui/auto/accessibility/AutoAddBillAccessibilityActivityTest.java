/*
 * Opens the auto-bill page three times through the /bkp/ABAct route. First there is no user, then
 * a user with vipType -1, and both times the page must finish. Then a user with vipType 1 and an
 * expiry one day ahead must keep it open. With the page open, the settings and auto-map rows must
 * start their activities, and the log switch must turn AutoBillConfig's log flag on. A service is
 * then created and handed a window and a window-state event, and the error log must hold the
 * parsed bill while one bill is kept in BillTempStore.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.bookkeeping.ui.auto.accessibility.service.AutoBillAccessibilityService;
import dalvivan.me.lightbookkeeping.ErrorLogger;
import dalvivan.me.lightbookkeeping.ParseCache;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;

/**
 * The auto-bill page, reached by its route as the app's auto-bill entry opens it: closed to a
 * signed-out user and to one who is no member (the trial is refused: no trial server); for a member
 * its settings and auto-map rows open their pages, and its log switch is saved and read by the
 * service, which then logs the bill it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAddBillAccessibilityActivityTest {

    /**
     * ParseCache is a shared singleton, so its auto-bill state is dismissed before the test runs.
     */
    @Before
    public void hold() {
        AppProcess.holdStartupWork();
        ParseCache.INSTANCE.dismissAutoBillInfo();
    }

    /**
     * UserSession's fields are static. They are reset so the user signed in here does not reach
     * later tests.
     */
    @After
    public void close() {
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    /**
     * Each call navigates the route, pops the recorded intent and builds a fresh activity from it.
     * The three opens in the test therefore each see the UserSession values set just before them.
     */
    private static AutoAddBillAccessibilityActivity open() {
        ARouter.getInstance().build("/bkp/ABAct").withBoolean("SHOW_AUTO_BILL_DEBUG_INFO", false)
                .navigation(YiYuApp.getInstance());
        Intent intent = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(AutoAddBillAccessibilityActivity.class, intent).setup().get();
    }

    /**
     * Looks only at the row's direct children and returns the first CompoundButton. A switch
     * nested deeper is not found and ends in an AssertionError.
     */
    private static CompoundButton switchOf(ViewGroup item) {
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof CompoundButton) return (CompoundButton) item.getChildAt(i);
        }
        throw new AssertionError("no switch");
    }

    @Test
    public void pageIsBehindSignInAndItsLogSwitchReachesTheService() {
        // With currentUser still null from @After, this open runs the signed-out path.
        assertTrue("signed out, the page closes", open().isFinishing());

        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\",\"vipType\":-1}", UserInfo.class);
        UserSession.loggedIn = true;
        AutoAddBillAccessibilityActivity page = open();
        // The membership check can finish the page from work posted during setup, so the looper is
        // idled before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no member and no trial from the server, the page closes", page.isFinishing());

        // Test code alone sets the user paid.
        UserSession.currentUser = new Gson().fromJson(
                "{\"userId\":\"u1\",\"vipType\":1,\"vipExpireDate\":" + (System.currentTimeMillis() + 86400000L) + "}",
                UserInfo.class);
        // The expiry above is the current time plus 86,400,000 ms, one day. So the paid membership
        // has not lapsed when this page opens.
        page = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        // Rows start their pages from the activity, so the intents are popped from the page's
        // shadow, one per click, in click order.
        page.findViewById(R.id.itemAutoBillSettings).performClick();
        assertEquals(AutoAddBillSettingsActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.itemAutoMap).performClick();
        assertEquals(AutoAddBillAutoMapActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The switch is clicked, not set with setChecked, so the row's click handling runs.
        // AutoBillConfig.get is then read back to see what was saved.
        switchOf(page.findViewById(R.id.itemAutoBillLog)).performClick();
        assertTrue(AutoBillConfig.get().getLogEnable());

        // setupService creates the service but does not call onServiceConnected. This test handles
        // the event with only the created service.
        AutoBillAccessibilityService service = Robolectric.setupService(AutoBillAccessibilityService.class);
        // The fake window is a root with the payment app's package and three text children, in the
        // order the screen shows them.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName("com.eg.android.AlipayGphone");
        for (String text : new String[] {"付款成功", "￥12.50", "完成"}) {
            AccessibilityNodeInfo child = AccessibilityNodeInfo.obtain();
            child.setText(text);
            shadowOf(root).addChild(child);
        }
        ((ShadowAccessibilityService) Shadow.extract(service)).setRootInActiveWindow(root);
        // The event carries the same package as the window and the class of its pay-result screen.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.eg.android.AlipayGphone");
        event.setClassName("com.alipay.android.app.PayResultActivity");
        // onAccessibilityEvent is called directly, as the system would call it. The idle that
        // follows runs anything the service posts.
        service.onAccessibilityEvent(event);
        shadowOf(Looper.getMainLooper()).idle();

        // The message is the whole log, so a failure shows what was written. The amount text with
        // two decimals is expected to appear as 12.5.
        assertTrue(ErrorLogger.INSTANCE.content(), ErrorLogger.INSTANCE.content().contains("支付宝 12.5"));
        // The bill is also kept aside, and exactly once.
        assertEquals(1, dalvivan.me.lightbookkeeping.BillTempStore.load().size());
    }
}
