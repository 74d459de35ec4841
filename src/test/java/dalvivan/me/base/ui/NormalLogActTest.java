package dalvivan.me.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppLogger;
import dalvivan.me.lightbookkeeping.BackupPartsKt;
import dalvivan.me.lightbookkeeping.LogType;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/** The log viewer shows the error log that the app wrote, and its reset empties it. */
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
    public void showsTheErrorLogAndResetsIt() {
        BackupPartsKt.writeLog("yiyujizhang\nNanoHTTPD [transfer] server error: refused");
        Intent intent = new Intent(YiYuApp.getInstance(), NormalLogAct.class)
                .putExtra("KEY_LOG_TYPE", LogType.ERROR)
                .putExtra("KEY_DEFAULT_CONTENT", "no log");
        NormalLogAct page = Robolectric.buildActivity(NormalLogAct.class, intent).setup().get();
        TextView content = page.findViewById(R.id.tvLogContent);
        assertTrue(content.getText().toString().contains("server error: refused"));
        assertTrue(page.findViewById(R.id.tvSendLog).isEnabled());

        page.findViewById(R.id.tvResetLog).performClick();
        assertEquals("no log", content.getText().toString());
        assertEquals("", AppLogger.INSTANCE.content());

        NormalLogAct empty = Robolectric.buildActivity(NormalLogAct.class, intent).setup().get();
        assertEquals("no log", ((TextView) empty.findViewById(R.id.tvLogContent)).getText().toString());
        assertFalse(empty.findViewById(R.id.tvSendLog).isEnabled());
    }
}
