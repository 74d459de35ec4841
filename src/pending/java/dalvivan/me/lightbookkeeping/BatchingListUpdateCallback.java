/*
 * Buffers one pending insert, remove or change range and widens it while incoming calls touch or
 * overlap it. A run of adjacent updates therefore reaches the delegate as a single call. Any call
 * that cannot be merged, and every move, first flushes the pending range through
 * dispatchLastEvent. Moves are never merged.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * A ListUpdateCallback that merges consecutive compatible calls before passing them on.
 * Call {@link #dispatchLastEvent()} when nothing else is left to dispatch, so the pending
 * change reaches the delegate.
 */
public class BatchingListUpdateCallback implements ListUpdateCallback {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    private static final int TYPE_CHANGE = 3;
    /**
     * type, position, count and payload together describe the pending event; position and count
     * only matter while type is not TYPE_NONE.
     */
    public int type = TYPE_NONE;
    public int position = -1;
    public int count = -1;
    public Object payload = null;

    public final ListUpdateCallback delegate;

    /**
     * @param delegate The callback that receives the merged events.
     */
    public BatchingListUpdateCallback(ListUpdateCallback delegate) {
        this.delegate = delegate;
    }

    /**
     * Flushes the pending merged event and resets the pending state.
     */
    public void dispatchLastEvent() {
        switch (type) {
            case TYPE_NONE:
                return;
            case TYPE_ADD:
                delegate.onInserted(position, count);
                break;
            case TYPE_REMOVE:
                delegate.onRemoved(position, count);
                break;
            case TYPE_CHANGE:
                delegate.onChanged(position, count, payload);
                break;
        }
        // Only payload and type are reset; the old position and count stay in place but are
        // ignored while type is TYPE_NONE.
        payload = null;
        type = TYPE_NONE;
    }

    @Override
    public void onInserted(int position, int count) {
        // An insert merges when it starts inside the pending range or right at its end, e.g.
        // pending (2,3) plus insert (5,2) gives (2,5).
        if (type == TYPE_ADD && position >= this.position
                && position <= this.position + this.count) {
            this.count += count;
            this.position = Math.min(position, this.position);
            return;
        }
        dispatchLastEvent();
        this.position = position;
        this.count = count;
        type = TYPE_ADD;
    }

    @Override
    public void onRemoved(int position, int count) {
        // A remove merges when the pending start falls within the new removal, e.g. pending (4,2)
        // then remove (3,1): 4 lies in 3..4, giving (3,3).
        if (type == TYPE_REMOVE && this.position >= position && this.position <= position + count) {
            this.count += count;
            this.position = position;
            return;
        }
        dispatchLastEvent();
        this.position = position;
        this.count = count;
        type = TYPE_REMOVE;

    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        delegate.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Changes merge only when the ranges overlap or touch and the payload is the same
        // reference, not merely equal.
        if (type == TYPE_CHANGE &&
                !(position > this.position + this.count
                        || position + count < this.position)
                && this.payload == payload
                ) {
            // take potential overlap into account
            int previousEnd = this.position + this.count;
            this.position = Math.min(position, this.position);
            // Takes the union of both ranges, e.g. pending (2,3) and change (4,4) give start 2,
            // end max(5,8)=8, count 6.
            this.count = Math.max(previousEnd, position + count) - this.position;
            return;
        }
        dispatchLastEvent();
        this.position = position;
        this.count = count;
        this.payload = payload;
        type = TYPE_CHANGE;
    }
}
