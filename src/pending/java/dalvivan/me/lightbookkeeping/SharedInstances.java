/*
 * Builds instance once during class initialization by registering one ComponentBuilder into a
 * fresh ListItem through Dispatcher.
 */
package dalvivan.me.lightbookkeeping;

public final class SharedInstances {
    public static final ListItem instance;

    static {
        // Single factory definition for AnalyzeViewModel in the root scope
        ListItem listItem = new ListItem(0);
        DefinitionFactory definitionFactory = new DefinitionFactory(4);
        ValueFactory valueFactory = ValueFactory.Factory;
        EmptyList emptyList = EmptyList.INSTANCE;
        ClassReference classReference = ClassMappers.classOf(AnalyzeViewModel.class);
        ScopeQualifier scopeQualifier = ScopeRoots.rootQualifier;
        // Registration finishes before the assignment below, so any reader of instance gets the
        // already populated ListItem.
        Dispatcher.register(new ComponentBuilder<>(scopeQualifier, classReference, definitionFactory, valueFactory, emptyList), listItem);
        Unit unit = Unit.INSTANCE;
        instance = listItem;
    }
}
