/*
 * Supplies a fresh, empty ConcurrentHashMap on each get call, so callers never share one map.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.ConcurrentHashMap;

public class MapFactoryImpl implements ValueProvider {
    public MapFactoryImpl(InstanceConstructorFactory delegate) {
    }

    @Override
    public Object get() {
        return new ConcurrentHashMap<>();
    }

}
