/*
 * Builds and registers one module when the class is first loaded. A component builder for
 * InjectedComponent on the root bridge is registered into a fresh ListItem, which is then
 * published as module.
 */
package dalvivan.me.lightbookkeeping;

public final class ModuleHolder {
    public static final ListItem module;

    static {
        ListItem module1 = new ListItem(0);
        ComponentDefinition module2 = new ComponentDefinition(0);
        ValueFactory factory = ValueFactory.Factory;
        EmptyItemList list = EmptyItemList.INSTANCE;
        ClassMapping mapping = ClassMappings.of(InjectedComponent.class);
        DataBridge bridge = BridgeProvider.rootBridge;
        Dispatcher.register(new ComponentBuilder<>(bridge, mapping, module2, factory, list), module1);
        UnitValue unit = UnitValue.INSTANCE;
        module = module1;
    }
}
