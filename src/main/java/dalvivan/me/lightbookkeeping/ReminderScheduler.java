/*
 * Schedules one reminder notification at a time through WorkManager. scheduleNearest picks the
 * event to fire next from its time of day, and scheduleReminder turns that time into a one-shot
 * work request that carries the event id and an initial delay. enqueueWork then submits the
 * request under a single unique name. Only the hour and minute of each reminderTime matter, placed
 * on today's or tomorrow's date.
 */
package dalvivan.me.lightbookkeeping;

import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.bookkeeping.woker.ReminderEventNotificationWorker;

public final class ReminderScheduler {

    /**
     * Current time with seconds (field 13) and milliseconds (field 14) cleared, so comparisons
     * against it work at minute granularity.
     */
    public static final long getCurrentMinuteMillis() {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.set(13, 0);
        nowCalendar.set(14, 0);
        Intrinsics.checkNotNullExpressionValue(nowCalendar, "now");
        return nowCalendar.getTimeInMillis();
    }

    public static final void scheduleReminder(ReminderEvent reminderEvent, boolean isNewPolling) {
        Intrinsics.checkNotNullParameter(reminderEvent, "reminderEvent");
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ReminderEventNotificationWorker.class);
        Data inputData = new Data.Builder().putLong("INPUT_DATA_THIS_ID", reminderEvent.id).build();
        builder.setInputData(inputData);
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(reminderEvent.reminderTime);
        int notificationHour = calendar.get(11);
        int notificationMinute = calendar.get(12);
        Calendar nowCalendar = Calendar.getInstance();
        int nowHour = nowCalendar.get(11);
        int nowMinute = nowCalendar.get(12);
        // On a same-day schedule in the current minute, the target's zero seconds already lie
        // behind now, so the delay below would be negative; this branch enqueues the work with no
        // delay instead.
        if (!isNewPolling && nowHour == notificationHour && nowMinute == notificationMinute) {
            AppLog.log("TAG_REMINDER", "At the same time, execute immediately.");
            enqueueWork(builder);
            return;
        }
        LocalDateTime time = LocalDateTime.now().withHour(notificationHour).withMinute(notificationMinute).withSecond(0).withNano(0);
        if (isNewPolling) {
            time = time.plusDays(1L);
        }
        Intrinsics.checkNotNullExpressionValue(time, "localDateTime");
        long nextExecutionTime = time.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        Calendar nowCal = Calendar.getInstance();
        nowCal.set(14, 0);
        Intrinsics.checkNotNullExpressionValue(nowCal, "now");
        // nowCal keeps its seconds and loses only its milliseconds; e.g. now 14:30:20 and a 14:45
        // reminder give (14:45:00 - 14:30:20) / 1000 = 880 seconds.
        long delaySeconds = (nextExecutionTime - nowCal.getTimeInMillis()) / 1000;
        // A time of day already past today with isNewPolling false gives a negative delay, and
        // nothing is enqueued.
        if (delaySeconds < 0) {
            return;
        }
        builder.setInitialDelay(delaySeconds, TimeUnit.SECONDS);
        AppLog.log("TAG_REMINDER", "Execute task: " + reminderEvent);
        AppLog.log("TAG_REMINDER", "Next execution time: " + nextExecutionTime);
        AppLog.log("TAG_REMINDER", "isNewPolling\uff1a" + isNewPolling);
        AppLog.log("TAG_REMINDER", "Delay time: " + delaySeconds);
        enqueueWork(builder);
    }

    public static final void scheduleNearest(List<ReminderEvent> allReminderEvent) {
        Intrinsics.checkNotNullParameter(allReminderEvent, "allReminderEvent");
        // An empty list returns at once and leaves any scheduled work untouched.
        if (allReminderEvent.isEmpty()) {
            return;
        }
        long currentMinuteMillis = getCurrentMinuteMillis();
        // First event whose time of day has not passed yet today.
        Iterator<ReminderEvent> it = allReminderEvent.iterator();
        ReminderEvent nextEvent = null;
        while (it.hasNext()) {
            ReminderEvent event = it.next();
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
            calendar.setTimeInMillis(event.reminderTime);
            int hour = calendar.get(11);
            int min = calendar.get(12);
            Calendar now = Calendar.getInstance();
            now.set(11, hour);
            now.set(12, min);
            now.set(13, 0);
            now.set(14, 0);
            Intrinsics.checkNotNullExpressionValue(now, "now");
            long nearestTimeMillis = now.getTimeInMillis();
            // Takes the first event in list order whose time today is at or after the current
            // minute, not necessarily the earliest; e.g. events at 08:00, 20:00, 12:00 with now
            // 13:05 pick 20:00, and an event exactly at 13:05 also qualifies.
            if (nearestTimeMillis >= currentMinuteMillis) {
                nextEvent = event;
                break;
            }
        }
        // None left today: schedule the fallback event for the next day.
        boolean isNewPolling = false;
        if (nextEvent == null) {
            // Every time of day has passed, so the event from NearestReminderFinder is scheduled
            // for tomorrow; a null result schedules nothing.
            nextEvent = NearestReminderFinder.findNearest(allReminderEvent);
            isNewPolling = true;
        }
        if (nextEvent == null) {
            return;
        }
        scheduleReminder(nextEvent, isNewPolling);
    }

    public static final void enqueueWork(OneTimeWorkRequest.Builder builder) {
        WorkManager workManager = WorkManager.getInstance(YiYuApp.getInstance());
        ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
        OneTimeWorkRequest request = builder.build();
        Objects.requireNonNull(workManager);
        List requests = Collections.singletonList(request);
        // REPLACE under this fixed name cancels any pending reminder work, so at most one reminder
        // request is queued under it.
        workManager.enqueueUniqueWork("yy_worker_name_reminder", policy, requests);
    }

    /**
     * Keeps only the hour and minute of timeMillis and places them on today's date with seconds
     * and milliseconds zeroed; e.g. a value from last week at 09:15 returns today at 09:15:00.000.
     */
    public static final long truncateToMinuteMillis(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(timeMillis);
        int hour = calendar.get(11);
        int min = calendar.get(12);
        Calendar now = Calendar.getInstance();
        now.set(11, hour);
        now.set(12, min);
        now.set(13, 0);
        now.set(14, 0);
        Intrinsics.checkNotNullExpressionValue(now, "now");
        return now.getTimeInMillis();
    }
}
