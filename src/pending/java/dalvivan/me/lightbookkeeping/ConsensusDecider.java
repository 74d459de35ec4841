/*
 * Makes the first stored value win. transform runs decideValue only while no decision is stored,
 * publishes the result by compare-and-set on _consensus, and passes whichever value ended up
 * stored to onDecided.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusDecider<T> extends ToStringBase {
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusDecider.class, Object.class, "_consensus");
    private volatile Object _consensus = DecisionMarkers.NO_DECISION;

    public abstract Object decideValue(T t);

    public abstract void onDecided(T t, Object obj);

    @Override
    public final Object transform(Object t) {
        Object obj = this._consensus;
        Object obj2 = DecisionMarkers.NO_DECISION;
        if (obj == obj2) {
            obj = decideValue((T) t);
            Object obj3 = this._consensus;
            if (obj3 != obj2) {
                obj = obj3;
            } else if (!consensusUpdater.compareAndSet(this, obj2, obj)) {
                obj = this._consensus;
            }
        }
        onDecided((T) t, obj);
        return obj;
    }
}
