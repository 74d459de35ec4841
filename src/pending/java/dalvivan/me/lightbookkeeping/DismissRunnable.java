/*
 * Runnable that makes the host callback's snackbar dispatch a dismiss with code 3.
 */
package dalvivan.me.lightbookkeeping;

public class DismissRunnable implements Runnable {
    public final SnackbarCallback host;

    @Override
    public void run() {
        host.snackbar.dispatchDismiss(3);
    }

    public DismissRunnable(SnackbarCallback host) {
        this.host = host;
    }
}
