/*
 * Reaches the VIP page through a real gate and exercises its purchase and activation-code paths
 * against a server started once for the class. A helper signs an account in on the server and sets
 * only the static session. An account book is stored through its DAO, and tapping the book's month
 * start day must open VipChargeActivity with KEY_VIP_CHARGE. Plan rows are found by searching the
 * laid-out window for exact label texts. Dialogs are picked as the last MaterialDialog shown, and
 * each server refusal is awaited before the session is checked to still be unpaid.
 */
package dalvivan.me.settings.ui.user.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.property.ui.book.detail.BookDetailActivity;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.AppApiServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The VIP page from a VIP gate (a book's month start day, signed in and unpaid): the plans are the
 * server's; buying one (Alipay present) is refused by the server, and so is an activation code: the
 * user stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class VipChargeActivityTest {

    /** One server for the class: the app's Retrofit client keeps the first address. */
    private static AppApiServer server;

    /**
     * The property is set before any activity or client exists, so the app uses this server's
     * address.
     */
    @BeforeClass
    public static void serve() throws Exception {
        server = new AppApiServer(0);
        System.setProperty("yiyu.api.url", server.url());
    }

    @AfterClass
    public static void stopServing() {
        System.clearProperty("yiyu.api.url");
        server.close();
    }

    @Before
    public void start() {
        AppProcess.holdStartupWork();
    }

    /**
     * Only the static session is reset here; the server keeps running for the next test in the
     * class.
     */
    @After
    public void close() {
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    /**
     * Searches depth first and returns the first TextView whose whole text equals the given one,
     * or null if none does. Button subclasses TextView, so button labels match as well.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measuring and laying out the window at a fixed 1080 by 2400 pixels first means views that
     * add children during layout hold them before the search runs. It is called repeatedly inside
     * await.
     */
    private static View shown(VipChargeActivity page, String text) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        return find(root, text);
    }

    /** The latest MaterialDialog shown (the page's loading dialog is another kind). */
    private static MaterialDialog lastDialog() {
        // Walks every dialog shown so far and keeps the last MaterialDialog, skipping dialogs of
        // other kinds. It returns null if none has been shown.
        MaterialDialog last = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog) {
                last = (MaterialDialog) shown;
            }
        }
        return last;
    }

    /** Signs the account in on the server, as the sign-in page does, and puts it in the session. */
    private static void signIn(String email) throws Exception {
        // Posts the sign-in form and reads data.userInfo from the reply into the static session.
        // Preferences are left untouched.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "user/sign-in").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("email=" + email + "&password=secret-pass").getBytes(StandardCharsets.UTF_8));
        JsonObject reply = new Gson().fromJson(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        UserSession.currentUser = new Gson().fromJson(reply.getAsJsonObject("data").get("userInfo"), UserInfo.class);
        UserSession.loggedIn = true;
    }

    @Test
    public void plansFromTheServerAndAPurchaseLeavesTheUserUnpaid() throws Exception {
        assertTrue(server.signUp("payer@example.org", "secret-pass"));
        signIn("payer@example.org");

        // The gate: a book's month start day, for a signed-in unpaid user.
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // insert is a suspend function, so it is called through runBlocking with an explicit
        // continuation. The returned Long row id becomes book.id, so the detail page receives a
        // stored book.
        AccountBook book = new AccountBook(0, 3, "Travel", "", 5, 0, 1, System.currentTimeMillis(), false);
        book.id = ((Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(book, cont))).intValue();
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(YiYuApp.getInstance(), BookDetailActivity.class).putExtra("KEY_BOOK", book)).setup().get();
        // For a signed-in, unpaid user, this tap must start the VIP page from the application
        // context and set the KEY_VIP_CHARGE extra.
        detail.findViewById(R.id.itemBookMonthStartDay).performClick();
        Intent gate = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(VipChargeActivity.class.getName(), gate.getComponent().getClassName());
        assertTrue(gate.getBooleanExtra("KEY_VIP_CHARGE", false));

        VipChargeActivity page = Robolectric.buildActivity(VipChargeActivity.class, gate).setup().get();
        assertEquals(page.getString(R.string.vip_charge_tip), ((TextView) page.findViewById(R.id.tvVipChargeTip)).getText().toString());
        // Plans come from the server, so the wait ends when both the "Year" and the "Month start
        // day" labels appear in the laid-out window.
        AppProcess.await(() -> shown(page, "Year") != null && shown(page, "Month start day") != null);

        // Alipay is there; the year plan's payment is refused by the server.
        PackageInfo alipay = new PackageInfo();
        // Installing a package under this name lets the page find the payment app on Robolectric's
        // package manager.
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(page.getPackageManager()).installPackage(alipay);
        ((View) shown(page, "Year").getParent()).performClick();
        // The plan row, which is the label's parent, takes the click. Confirming the dialog that
        // follows sends the payment request. The expected toast is the page's failure text
        // formatted with the server's message.
        assertTrue(DialogActionExtKt.getActionButton(lastDialog(), WhichButton.POSITIVE).performClick());
        String refused = page.getString(R.string.vip_charge_failed, "No payment service on this server");
        AppProcess.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.INSTANCE.isVipUser());

        // An activation code is refused too.
        page.findViewById(R.id.btnActivationCodeCharge).performClick();
        // The dialog that follows the activation-code button is the code input, and this reference
        // to it is kept.
        MaterialDialog input = lastDialog();
        DialogInputExtKt.getInputField(input).setText("1234567890");
        assertTrue(DialogActionExtKt.getActionButton(input, WhichButton.POSITIVE).performClick());
        // The wait ends when a different MaterialDialog has become the latest. That dialog holds
        // the failure title and the server's message, and both are searched for in its window.
        AppProcess.await(() -> lastDialog() != input);
        View failed = lastDialog().getWindow().getDecorView();
        assertTrue(find(failed, page.getString(R.string.vip_charge_cdk_failed)) != null);
        assertTrue(find(failed, "Invalid activation code") != null);
        assertFalse(UserSession.INSTANCE.isVipUser());
    }
}
