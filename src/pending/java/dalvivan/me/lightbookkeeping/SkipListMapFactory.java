/*
 * Supplies a new, empty ConcurrentSkipListMap on each get. The registry argument is ignored.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.ConcurrentSkipListMap;

public class SkipListMapFactory implements ValueProvider {
    public SkipListMapFactory(ConstructorRegistry registry) {}

    @Override
    public Object get() {
        return new ConcurrentSkipListMap<>();
    }
}
