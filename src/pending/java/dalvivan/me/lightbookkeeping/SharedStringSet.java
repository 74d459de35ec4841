/*
 * Holds one process-wide mutable string set, shared through a static field.
 */
package dalvivan.me.lightbookkeeping;

import java.util.HashSet;
import java.util.Set;

public class SharedStringSet implements Marker {
    public static final Set<String> entries = new HashSet<>();
}
