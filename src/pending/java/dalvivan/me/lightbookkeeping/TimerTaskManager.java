/*
 * Runs an optional callback once from a Timer task and then tears the timer down. cancelTimer is
 * synchronized and also clears pendingTask; calling it when no timer exists only clears that
 * field.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Timer;
import java.util.TimerTask;

public final class TimerTaskManager {
    public HttpMethod callback;
    public PendingTimerTask pendingTask;
    public Timer timer;

    public final class PendingTimerTask extends TimerTask {
        public PendingTimerTask() {
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            HttpMethod httpMethod = TimerTaskManager.this.callback;
            if (httpMethod != null) {
                httpMethod.invoke();
            }
            // Cancelling after the callback makes the task one-shot; Timer.cancel called from
            // inside a running task lets that task finish.
            TimerTaskManager.this.cancelTimer();
        }
    }

    public TimerTaskManager(HttpMethod httpMethod) {
        this.callback = httpMethod;
    }

    public final synchronized void cancelTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        this.pendingTask = null;
    }
}
