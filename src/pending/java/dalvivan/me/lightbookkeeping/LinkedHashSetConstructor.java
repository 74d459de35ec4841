/*
 * Value provider whose get returns a new, empty, insertion-ordered LinkedHashSet on each call.
 */
package dalvivan.me.lightbookkeeping;

import java.util.LinkedHashSet;

public class LinkedHashSetConstructor implements ValueProvider {
    public LinkedHashSetConstructor(InstanceConstructorFactory factory) {
    }

    @Override
    public Object get() {
        return new LinkedHashSet<>();
    }
}
