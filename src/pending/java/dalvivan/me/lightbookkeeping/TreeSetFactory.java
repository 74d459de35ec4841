/*
 * Returns a new, empty TreeSet with natural ordering from every get call.
 */
package dalvivan.me.lightbookkeeping;

import java.util.TreeSet;

public class TreeSetFactory implements ValueProvider {

    public TreeSetFactory(InstanceConstructorFactory instanceFactory) {
    }

    @Override
    public Object get() {
        return new TreeSet<>();
    }
}
