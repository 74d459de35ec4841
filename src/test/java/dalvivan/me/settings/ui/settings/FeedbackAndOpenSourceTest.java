/*
 * Checks two web-facing pieces of the settings area. feedbackLoadsItsSite starts
 * FeedbackTxcWebActivity with a URL under NormalWebActivity.KEY_WEB_URL and reads from the WebView
 * shadow what was last loaded, so no network is used. thanksListsTheOpenSourceLibraries opens the
 * open-source dialog from AppSettingsActivity and lays out its list to show that rows are built.
 * AppProcess is held before and ended after each test.
 */
package dalvivan.me.settings.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.ui.NormalWebActivity;
import dalvivan.me.lightbookkeeping.OpenSourceAdapter;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The feedback page loads its site in the app's web screen (signed out: a plain load), and the
 * app settings' open-source item lists the libraries.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndOpenSourceTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void feedbackLoadsItsSite() {
        // The address is only compared with what the WebView was asked to load; nothing is
        // fetched.
        String site = "http://127.0.0.1:8089/feedback";
        Intent intent = new Intent(YiYuApp.getInstance(), FeedbackTxcWebActivity.class)
                .putExtra(NormalWebActivity.KEY_WEB_URL, site);
        FeedbackTxcWebActivity page = Robolectric.buildActivity(FeedbackTxcWebActivity.class, intent).setup().get();
        // The intent's URL is loaded unchanged, with no user parameters added, since no one is
        // signed in.
        assertEquals(site, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void thanksListsTheOpenSourceLibraries() {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // Idling lets the settings page finish posted setup before its item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.findViewById(R.id.itemAppOSAgr).performClick());
        RecyclerView list = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        OpenSourceAdapter adapter = (OpenSourceAdapter) list.getAdapter();
        // The library list is expected to hold more than five entries.
        assertTrue(adapter.getItemCount() > 5);
        // The same measure-and-layout step as in the lab test; without it the list has no child
        // views and the count would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildCount() > 0);
    }
}
