/*
 * Declares the receiving side of a channel: receive, tryReceive, iteration and cancellation.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.CancellationException;

public interface Channel<E> {
    Object receive(ContinuationHandle continuation);

    Object tryReceive();

    ResultIterator<E> iterator();

    void cancel(CancellationException cause);
}
