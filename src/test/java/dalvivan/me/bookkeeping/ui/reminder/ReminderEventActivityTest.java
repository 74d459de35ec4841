/*
 * A Robolectric test of the reminder screen. It signs a user in by setting UserSession's static
 * fields and opens the screen through ReactPageClickListener. It fills the add dialog and saves,
 * then checks both the reminder_event table and WorkManager's queue. The @After method resets the
 * session fields so the signed-in user does not carry over to other tests.
 */
package dalvivan.me.bookkeeping.ui.reminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.ReactPageClickListener;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;

/**
 * The reminders screen from its route: the add button's dialog takes a time from the picker and a
 * tip; saving (a VIP feature: only the test signs a paid user in) stores the reminder and queues
 * its notification work.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderEventActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        // The session fields are static, so they are cleared here before the process ends.
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    @Test
    public void addsAReminder() throws Exception {
        // Gson fills only userId and vipType from the JSON and leaves every other UserInfo field
        // at its default.
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\",\"vipType\":8}", UserInfo.class);
        UserSession.loggedIn = true;
        ReactPageClickListener.instance.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(ReminderEventActivity.class.getName(), started.getComponent().getClassName());
        ReminderEventActivity page = Robolectric.buildActivity(ReminderEventActivity.class, started).setup().get();

        // The floating add button opens the form as the latest MaterialDialog.
        page.findViewById(R.id.fabCommon).performClick();
        MaterialDialog form = (MaterialDialog) ShadowDialog.getLatestDialog();
        View view = DialogCustomViewExtKt.getCustomView(form);
        view.findViewById(R.id.aetReminderEventTime).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming the time picker with its positive button keeps the time it preselected.
        DialogActionExtKt.getActionButton(picker, WhichButton.POSITIVE).performClick();
        ((EditText) view.findViewById(R.id.aetReminderEventTip)).setText("lunch bill");
        view.findViewById(R.id.btnSaveReminderEvent).performClick();

        YiYuDatabase db = YiYuDatabase.getInstance();
        // Requires exactly one matching row, so the reminder must have been saved once and only
        // once.
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase()
                    .query("select count(*) from reminder_event where reminder_tip = 'lunch bill'")) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        });
        // Waits for the page to finish after saving, then runs any queued main-looper tasks before
        // WorkManager is queried.
        AppProcess.await(page::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        // get() blocks on WorkManager's future; one entry under the unique name means the
        // reminder's work was queued once.
        assertEquals(1, WorkManager.getInstance(page).getWorkInfosForUniqueWork("yy_worker_name_reminder").get().size());
    }
}
