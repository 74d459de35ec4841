/*
 * Builds a CategoryViewModel whose inserter is resolved from the receiver, so each call gets
 * whatever CategoryInserter the container provides.
 */
package dalvivan.me.lightbookkeeping;

public final class CategoryViewModelDefinition extends LambdaBase<CategoryViewModel>
        implements Function2<ScopeReceiver, DefinitionParameters, CategoryViewModel> {
    public static final CategoryViewModelDefinition INSTANCE;

    @Override
    public final CategoryViewModel invoke(ScopeReceiver $receiver, DefinitionParameters it) {
        return new CategoryViewModel((CategoryInserter) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(CategoryInserter.class), null, null));
    }

    public CategoryViewModelDefinition() {
        super(2);
    }

    static {
        // Eagerly created shared instance used as the view model provider.
        CategoryViewModelDefinition instance = new CategoryViewModelDefinition();
        INSTANCE = instance;
    }
}
