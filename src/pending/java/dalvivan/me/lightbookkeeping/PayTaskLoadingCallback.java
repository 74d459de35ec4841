/*
 * Loading callback tied to an Alipay SDK PayTask. Showing is a no-op, while dismissal forwards to
 * the task's dismissLoading so the task's loading indicator closes.
 */
package dalvivan.me.lightbookkeeping;

import com.alipay.sdk.app.PayTask;

public class PayTaskLoadingCallback implements PayCallbackHost.LoadingCallback {

    public final PayTask task;

    public PayTaskLoadingCallback(PayTask task) {
        this.task = task;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        task.dismissLoading();
    }
}
