package dalvivan.me.bookkeeping.woker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.ReminderEvent;
import dalvivan.me.lightbookkeeping.ReminderScheduler;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A reminder due this minute, scheduled as a save schedules the nearest one: its work posts the
 * notification with the reminder's tip (a VIP feature: only the test signs a paid user in).
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderEventNotificationWorkerTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    @Test
    public void postsTheDueReminder() throws Exception {
        YiYuDatabase db = YiYuDatabase.getInstance();
        ReminderEvent lunch = new ReminderEvent(0, System.currentTimeMillis(), "lunch bill");
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getReminderEventDao().insertReturningId(lunch, cont));
        lunch.id = id;
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\",\"vipType\":8}", UserInfo.class);
        UserSession.loggedIn = true;

        // Scheduled again for the new minute if the clock's minute turned while it was scheduled
        // (a time of a past minute is dropped as past); the notification's id is fixed.
        long minute;
        do {
            minute = ReminderScheduler.getCurrentMinuteMillis();
            lunch.reminderTime = System.currentTimeMillis();
            ReminderScheduler.scheduleNearest(List.of(lunch));
        } while (ReminderScheduler.getCurrentMinuteMillis() != minute);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (int step = 0; step < 1200 && shadowOf(notifications).size() == 0; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, shadowOf(notifications).size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("lunch bill", shadowOf(posted).getContentTitle().toString());
    }
}
