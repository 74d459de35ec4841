/*
 * Builds a single ListItem at class load, registers one BeanDefinition into it, and publishes it
 * as primaryInstance.
 */
package dalvivan.me.lightbookkeeping;

public final class DependencyRegistry {
  public static final ListItem primaryInstance;

  static {
    ListItem registry = new ListItem(0);
    SizedBuffer buffer = new SizedBuffer(3);
    ValueFactory factory = ValueFactory.Factory;
    EmptyList emptyList = EmptyList.INSTANCE;
    // The definition ties BridgeProvider.defaultProvider to TargetClass, with a size-3 buffer, the
    // shared factory and an empty list.
    BeanDefinition definition = new BeanDefinition<>(BridgeProvider.defaultProvider, ClassMappers.forClass(TargetClass.class), buffer, factory, emptyList);
    // Registration happens before the assignment below, so primaryInstance already holds the
    // definition when first read.
    Dispatcher.register(definition, registry);
    Unit unit = Unit.INSTANCE;
    primaryInstance = registry;
  }
}
