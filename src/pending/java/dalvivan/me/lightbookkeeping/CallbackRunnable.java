/*
 * Adapts a TaskCallback to Runnable: each run forwards to callback.execute, so the callback can go
 * wherever a Runnable is accepted.
 */
package dalvivan.me.lightbookkeeping;

public class CallbackRunnable implements Runnable {
    public final FragmentTransition2.TaskCallback callback;

    public CallbackRunnable(FragmentTransition2 transition, FragmentTransition2.TaskCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public void run() {
        this.callback.execute();
    }
}
