/*
 * Static setup that registers a component builder for RegisteredService with the Dispatcher, bound
 * to a fresh ListItem that is then published as SHORT_ARRAY_SERIALIZER.
 */
package dalvivan.me.lightbookkeeping;

public final class ShortArraySerializerRegistry {
    public static final ListItem SHORT_ARRAY_SERIALIZER;

    static {
        ListItem listItem = new ListItem(0);
        DefinitionFactory factory = new DefinitionFactory(11);
        ValueFactory valueFactory = ValueFactory.Factory;
        EmptyList typeArg1 = EmptyList.INSTANCE;
        ClassMapping classMapping = ClassMappers.mapping(RegisteredService.class);
        DataBridge dataBridge = BridgeProvider.bridge;
        // Runs on class initialization, so the first access to the field triggers the
        // registration, and it happens once.
        Dispatcher.register(new ComponentBuilder<>(dataBridge, classMapping, factory, valueFactory, typeArg1), listItem);
        Unit unit = Unit.INSTANCE;
        SHORT_ARRAY_SERIALIZER = listItem;
    }
}
