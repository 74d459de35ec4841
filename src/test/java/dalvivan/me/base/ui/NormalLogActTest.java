/*
 * Writes a line through ErrorLogger, opens the URL schemes page, clicks its log item and starts
 * NormalLogAct from the intent that click produced. The log screen must show the line and enable
 * sending. Its reset clears both the view and ErrorLogger's content. A second screen built from
 * the same intent then finds the log empty and keeps sending disabled.
 */
package dalvivan.me.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.ErrorLogger;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.settings.ui.lab.URLSchemesActivity;
import dalvivan.me.start.AppProcess;

/** The URL schemes page's log item opens the log viewer on the auto-bill log that the app wrote; its reset empties it. */
@RunWith(RobolectricTestRunner.class)
public class NormalLogActTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void showsTheLogAndResetsIt() {
        // The viewer is later checked for this text as a substring, so anything the logger adds
        // around it does not matter.
        ErrorLogger.INSTANCE.log("URL_SCHEME yyjz://addbill?money=x refused");
        URLSchemesActivity schemes = Robolectric.buildActivity(URLSchemesActivity.class,
                new Intent(YiYuApp.getInstance(), URLSchemesActivity.class)).setup().get();
        schemes.findViewById(R.id.itemUrlSchemeExeLog).performClick();
        // In Robolectric the click only records the start; the recorded intent is taken here to
        // build the log screen.
        Intent intent = shadowOf(schemes).getNextStartedActivity();
        NormalLogAct page = Robolectric.buildActivity(NormalLogAct.class, intent).setup().get();
        TextView content = page.findViewById(R.id.tvLogContent);
        assertTrue(content.getText().toString().contains("yyjz://addbill?money=x refused"));
        // Sending is enabled while the log has content.
        assertTrue(page.findViewById(R.id.tvSendLog).isEnabled());

        page.findViewById(R.id.tvResetLog).performClick();
        assertEquals("", content.getText().toString());
        // The reset empties the stored log as well, not only the view.
        assertEquals("", ErrorLogger.INSTANCE.content());

        // Reusing the same intent shows that the send button follows the log's content and is
        // disabled when the log is empty.
        NormalLogAct empty = Robolectric.buildActivity(NormalLogAct.class, intent).setup().get();
        assertFalse(empty.findViewById(R.id.tvSendLog).isEnabled());
    }
}
