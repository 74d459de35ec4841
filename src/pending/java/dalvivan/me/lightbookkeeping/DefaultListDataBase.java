/*
 * Concrete ListDataBase over a ListDataSource, registered with TypeRegistry once when the class
 * initializes.
 */
package dalvivan.me.lightbookkeeping;

public final class DefaultListDataBase extends ListDataBase {
    static {
        TypeRegistry.register(DefaultListDataBase.class);
    }

    public DefaultListDataBase(ListDataSource dataSource) {
        super(dataSource);
    }
}
