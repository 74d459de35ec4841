package dalvivan.me.lightbookkeeping;

/**
 * A task for the analytics executors. Subclasses override run(), or one of execute() and send(),
 * which run() calls in turn; a failure in the task is caught and printed, so the executor goes on.
 */
public abstract class SenderTask implements Runnable {

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void execute() throws Exception {
        send();
    }

    public void send() throws Exception {
    }
}
