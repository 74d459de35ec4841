/*
 * Opens ManageBookActivity, finds the first view in the menu beside its title and clicks it, then
 * builds NormalWebActivity from the intent that the click started. The web screen must load the
 * expected help address in its WebView and use the KEY_WEB_TITLE extra as its title.
 */
package dalvivan.me.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.property.ui.book.manage.ManageBookActivity;
import dalvivan.me.start.AppProcess;

/** A help link (the book manager's question icon) opens the web page screen on its address. */
@RunWith(RobolectricTestRunner.class)
public class NormalWebActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void helpLinkOpensItsAddress() {
        ManageBookActivity books = Robolectric.buildActivity(ManageBookActivity.class).setup().get();
        // The menu is the second child of the title's parent, and the help icon is the menu's
        // first child; a change to the header layout breaks these index lookups.
        ViewGroup header = (ViewGroup) books.getTitleView().getParent();
        ViewGroup menu = (ViewGroup) header.getChildAt(1);
        // performClick returns true only if the icon has a click listener.
        assertTrue(menu.getChildAt(0).performClick());

        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), started.getComponent().getClassName());
        NormalWebActivity page = Robolectric.buildActivity(NormalWebActivity.class, started).setup().get();
        WebView web = page.getWebView();
        // Robolectric's shadow WebView records the last URL it was asked to load, so no page is
        // fetched.
        assertEquals("https://guide.ledger-app.example/features/book", shadowOf(web).getLastLoadedUrl());
        assertEquals(started.getStringExtra("KEY_WEB_TITLE"), page.getTitle().toString());
    }
}
