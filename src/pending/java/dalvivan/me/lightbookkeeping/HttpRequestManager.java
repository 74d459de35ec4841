/*
 * Request queue holder for HTTP methods. Pending entries sit in a priority blocking queue with
 * initial capacity 11, ordered by PriorityComparator and timed in milliseconds.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class HttpRequestManager extends RequestQueueHolder<HttpMethod> {

    public static HttpRequestManager instance;

    public HttpRequestManager() {
        super("HttpRequestManager", TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(11, new PriorityComparator()));
    }
}
