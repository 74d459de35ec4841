/*
 * At class load, registers a SearchComponent builder with priority 7 into a new ListItem, then
 * publishes that item as the static module.
 */
package dalvivan.me.lightbookkeeping;

public final class SearchModuleHolder {

    public static final ListItem module;

    static {
        ListItem listItem = new ListItem(0);
        ModuleRegistrar.register(new ComponentBuilder<>(BridgeProvider.instance, ClassMappers.mapOf(SearchComponent.class), new Priority(7), ValueFactory.Factory, EmptyList.INSTANCE), listItem);
        module = listItem;
    }
}
