package dalvivan.me.lightbookkeeping;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

import java.util.concurrent.CountDownLatch;

public final class RouteInterceptorCallback implements InterceptorCallback {

    public final LatchHolder latch;
    public final int index;
    public final Postcard postcard;

    public RouteInterceptorCallback(LatchHolder latch, int index, Postcard postcard) {
        this.latch = latch;
        this.index = index;
        this.postcard = postcard;
    }

    @Override
    public void onContinue(Postcard postcard) {
        // Counts down first, so the waiting thread sees this interceptor as finished. Then it runs
        // the next index with the postcard passed in here.
        this.latch.countDown();
        RouteChain.process(index + 1, latch, postcard);
    }

    @Override
    public void onInterrupt(Throwable exception) {
        // Stores the message (or a placeholder when there is none) as the tag, then drains the whole
        // latch so the waiter wakes at once and skips the remaining interceptors.
        String message = exception == null ? null : exception.getMessage();
        this.postcard.setTag(message != null ? message : "No message.");
        CountDownLatch localObject = latch;
        while (localObject.getCount() > 0L) {
            localObject.countDown();
        }
    }
}
