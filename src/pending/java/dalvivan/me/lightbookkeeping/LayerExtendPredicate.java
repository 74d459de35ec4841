/*
 * Adapts the static check on LayerManager.ExtendCheck to a Predicate; the argument is cast to
 * LayerManager before the check.
 */
package dalvivan.me.lightbookkeeping;

import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.LayerManager;

public final class LayerExtendPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return LayerManager.ExtendCheck.DDOOo0DOOD0D00DOOO((LayerManager) obj);
    }
}
