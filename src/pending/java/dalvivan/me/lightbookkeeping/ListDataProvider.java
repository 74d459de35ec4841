/*
 * Supplies a ListKeyframeAnimation built from the inherited value, which is cast to a List, and
 * passes the type given to its constructor to ListDataBase unchanged.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.Objects;

public final class ListDataProvider extends ListDataBase {
    public ListDataProvider(Object value, int type) {
        super(value, type);
    }

    public ListDataProvider() {
        // Always throws a NullPointerException before the superclass is initialized.
        super(Objects.requireNonNull(null), 0);
    }

    @Override
    public final ListKeyframeAnimation create() {
        return new ListKeyframeAnimation((List) value);
    }
}
