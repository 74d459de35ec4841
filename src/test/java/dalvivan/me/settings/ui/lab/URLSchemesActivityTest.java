/*
 * Builds URLSchemesActivity twice around a log entry to check that the execution-log item depends
 * on what the log holds when the page is created. The first build shows the scheme titles, hides
 * the log item and opens Home from the home item. The second build follows ErrorLogger.log and
 * finds the item visible, and that item opens NormalLogAct with the AUTO_BILL log type. hold() and
 * end() bracket the test with AppProcess.
 */
package dalvivan.me.settings.ui.lab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.ui.NormalLogAct;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.lightbookkeeping.ErrorLogger;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.LogType;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/** The URL Schemes page lists the app's schemes, opens their screens, and its log item shows once the log holds something. */
@RunWith(RobolectricTestRunner.class)
public class URLSchemesActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void listsTheSchemesAndOpensThem() {
        Intent intent = new Intent(YiYuApp.getInstance(), URLSchemesActivity.class);
        URLSchemesActivity page = Robolectric.buildActivity(URLSchemesActivity.class, intent).setup().get();
        CompositeItem home = page.findViewById(R.id.itemStartApp);
        // The item's title is the scheme text itself, as a user would type it.
        assertEquals("yyjz://home", home.getTitleView().getText().toString());
        assertEquals("yyjz://addbill?{custom-param}",
                ((CompositeItem) page.findViewById(R.id.itemAddBill)).getTitleView().getText().toString());
        // Nothing is logged yet, so the log item is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.itemUrlSchemeExeLog).getVisibility());

        home.performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // An entry beginning with URL_SCHEME is logged; it has to exist before the next build,
        // because visibility is decided when the page is set up.
        ErrorLogger.INSTANCE.log("URL_SCHEME yyjz://addbill?money=x");
        // Uses the same intent as before; only the log differs between the two builds.
        URLSchemesActivity again = Robolectric.buildActivity(URLSchemesActivity.class, intent).setup().get();
        View log = again.findViewById(R.id.itemUrlSchemeExeLog);
        assertEquals(View.VISIBLE, log.getVisibility());
        log.performClick();
        Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(NormalLogAct.class.getName(), opened.getComponent().getClassName());
        // The log screen gets its type as a serializable extra under KEY_LOG_TYPE.
        assertEquals(LogType.AUTO_BILL, opened.getSerializableExtra("KEY_LOG_TYPE"));
    }
}
