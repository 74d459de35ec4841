package dalvivan.me.lightbookkeeping;

public final class DaoProvider extends LambdaBase<CategoryViewModel>
        implements Function2<ScopeReceiver, DefinitionParameters, CategoryViewModel> {
    public static final DaoProvider INSTANCE;

    @Override
    public final CategoryViewModel invoke(ScopeReceiver $receiver, DefinitionParameters it) {
        return new CategoryViewModel((CategoryInserter) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(CategoryInserter.class), null, null));
    }

    public DaoProvider() {
        super(2);
    }

    static {
        DaoProvider instance = new DaoProvider();
        INSTANCE = instance;
    }
}
