/*
 * Runnable that delivers one stored progress value to a target's listener when run, so the report
 * can be queued and run later.
 */
package dalvivan.me.lightbookkeeping;

public final class ProgressRunnable implements Runnable {
    public ProgressRunnable(CallbackHost.ProgressTarget target, int progress) {
        this.target = target;
        this.progress = progress;
    }

    @Override
    public final void run() {
        androidx.core.content.res.DDOOo0DOOD0D00DOOO.ooOD0Oo0O listener = this.target.listener;
        // The listener is read at run time, so nothing is reported if it is null by then.
        if (listener != null) {
            listener.oDOODoDo0O(this.progress);
        }
    }

    public final CallbackHost.ProgressTarget target;
    public final int progress;
}
