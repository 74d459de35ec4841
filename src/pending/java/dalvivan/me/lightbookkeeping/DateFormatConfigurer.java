package dalvivan.me.lightbookkeeping;

/**
 * Fills a module with one definition, a factory-kind entry for BookCategoryViewModel that
 * DatabaseScopeFactory builds, with no secondary types.
 */
public final class DateFormatConfigurer extends Lambda implements UnaryFunction {
    public static final DateFormatConfigurer INSTANCE = new DateFormatConfigurer();

    public DateFormatConfigurer() {
        super(1);
    }

    public final void invoke(SyncState $receiver) {
        DatabaseScopeFactory factory = DatabaseScopeFactory.INSTANCE;
        DefinitionOptions options = $receiver.createSnapshot(false, false);
        BeanDefinition definition = new BeanDefinition<>($receiver.rootScope, Reflection.getOrCreateKotlinClass(BookCategoryViewModel.class), null, factory, Kind.Factory, EmptyList.INSTANCE, options, null, 128);
        CommonExtensions.addDefinition($receiver.subscriptions, definition);
        // The view-model flag is set on the same definition object after it has been added.
        CommonExtensions.setViewModelFlag(definition);
    }

    @Override
    public Object invoke(Object o) {
        invoke((SyncState) o);
        return Unit.INSTANCE;
    }
}
