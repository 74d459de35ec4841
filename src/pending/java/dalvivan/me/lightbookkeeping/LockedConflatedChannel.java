/*
 * Conflated channel that holds at most one buffered element in value, guarded by a ReentrantLock.
 * offerInternal hands a new element straight to a waiting receiver when nothing is buffered;
 * otherwise it overwrites the buffered element and reports the replaced one through
 * onUndeliveredElement. pollInternal takes the buffered element and empties the buffer.
 * enqueueReceive registers receivers under the same lock, so queuing a receiver cannot interleave
 * with an offer's check and write.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.internal.UndeliveredElementException;

public class LockedConflatedChannel<E> extends BaseChannel<E> {
    /**
     * Holds ChannelSymbols.EMPTY when nothing is buffered; otherwise it holds the single latest
     * element.
     */
    public Object value;
    public final ReentrantLock lock = new ReentrantLock();

    public LockedConflatedChannel(UnaryFunction<? super E, UnitValue> onUndeliveredElement) {
        super(onUndeliveredElement);
        value = ChannelSymbols.EMPTY;
    }

    // Returns the closed marker, OFFER_SUCCESS, or the offer result of a resumed receiver.
    @Override
    public Object offerInternal(E element) {
        SymbolToken token = ChannelSymbols.EMPTY;
        lock.lock();

        Receiver<E> receive;
        resumed:
        {
            try {
                ClosedMarker<?> closed = getClosedForSend();
                if (closed != null) return closed;
                // Waiting receivers are polled only when nothing is buffered; when a value is
                // buffered, the new element replaces it instead.
                if (value == token) {
                    while (true) {
                        receive = takeFirstReceiver();
                        if (receive == null) break;
                        // A closed marker found in the receiver queue is returned as the offer
                        // result, and the element is not buffered.
                        if (receive instanceof ClosedMarker) {
                            NullChecks.checkNotNull(receive);
                            return receive;
                        }
                        NullChecks.checkNotNull(receive);
                        // A receiver whose tryResume returns null is skipped and the next one is
                        // tried. A non-null token leaves the labeled block with receive set, and
                        // the lock is released by the finally.
                        if (receive.tryResume(element, null) != null) break resumed;
                    }
                }

                UndeliveredElementException d = null;
                // Replacing a buffered value counts it as undelivered. Any exception from the
                // callback is held until value has been updated, so the new element is stored even
                // when the callback throws.
                if (value != ChannelSymbols.EMPTY) {
                    UnaryFunction<E, UnitValue> onUndeliveredElement = this.onUndeliveredElement;
                    if (onUndeliveredElement != null) {
                        d = Utils.callUndeliveredElement(onUndeliveredElement, value, null);
                    }
                }

                value = element;
                if (d != null) throw d;
                return ChannelSymbols.OFFER_SUCCESS;
            } finally {
                lock.unlock();
            }
        }

        // The receiver is resumed outside the lock.
        NullChecks.checkNotNull(receive);
        receive.completeResume(element);
        NullChecks.checkNotNull(receive);
        return receive.getOfferResult();
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return false;
    }

    @Override
    public final boolean isBufferEmpty() {
        return value == ChannelSymbols.EMPTY;
    }

    @Override
    public boolean enqueueReceive(ReceiveNode<? super E> send) {
        lock.lock();
        try {
            return super.enqueueReceive(send);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object pollInternal() {
        Object alt;
        lock.lock();
        try {
            // Returns and clears a buffered value. When nothing is buffered, it returns the closed
            // marker, or POLL_FAILED while the channel is still open.
            if (value != ChannelSymbols.EMPTY) {
                alt = value;
                value = ChannelSymbols.EMPTY;
            } else {
                alt = getClosedForSend();
                if (alt == null) alt = ChannelSymbols.POLL_FAILED;
            }
        } finally {
            lock.unlock();
        }
        return alt;
    }

    @Override
    public String getBufferDebugString() {
        return StringBuilders.of("(value=").append(value).append(')').toString();
    }
}
