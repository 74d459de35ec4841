/*
 * Starts CrashInfoActivity with a crash text in the KEY_CRASH_INFO extra and checks that its text
 * view shows the encoded form of that text. It then clicks the copy button and reads the same
 * string from the clipboard. The start-up work is held before the test, and the process is ended
 * after it.
 */
package dalvivan.me.base.helper.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import android.widget.TextView;

import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/** The crash screen as CrashHandler opens it: it shows the report encoded and copies it. */
@RunWith(RobolectricTestRunner.class)
public class CrashInfoActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void showsAndCopiesTheReport() {
        Intent intent = new Intent(YiYuApp.getInstance(), CrashInfoActivity.class).putExtra("KEY_CRASH_INFO", "boom");
        CrashInfoActivity page = Robolectric.buildActivity(CrashInfoActivity.class, intent).setup().get();
        // The screen shows the report encoded, not the raw text passed in the extra.
        assertEquals("Ym9vbQ==", ((TextView) page.findViewById(R.id.tvCrashInfo)).getText().toString());

        // performClick returns true only when a click listener is set, so this also proves that
        // the button is wired.
        assertTrue(page.findViewById(R.id.btnCopyCrashInfo).performClick());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item carries the same encoded text that the view shows.
        assertEquals("Ym9vbQ==", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
