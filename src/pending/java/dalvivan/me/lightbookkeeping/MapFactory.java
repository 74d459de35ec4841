/*
 * ValueProvider whose get returns a new empty LinkedHashMap on every call, so iteration follows
 * insertion order.
 */
package dalvivan.me.lightbookkeeping;

import java.util.LinkedHashMap;

public class MapFactory implements ValueProvider {

    public MapFactory(InstanceConstructorFactory instanceConstructorFactory){}

    @Override
    public Object get(){
        return new LinkedHashMap<>();
    }
}
