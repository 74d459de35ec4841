/*
 * Builds a component list with ordering set to 1 and three entries added in a fixed order.
 */
package dalvivan.me.lightbookkeeping;

public class ComponentList extends BaseComponentList {
    public ComponentList() {
        setOrdering(1);
        addEntry(new ComponentEntry(2));
        addEntry(new DefaultComponent());
        addEntry(new ComponentEntry(1));
    }
}
