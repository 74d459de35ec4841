/*
 * Holds Item objects without duplicates and iterates them in the order they were first added.
 */
package dalvivan.me.lightbookkeeping;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ItemSet {
    public final Set<Item> items = new LinkedHashSet<>();
}
