/*
 * Adds two Koin definitions to the given module, both under the module's default qualifier and
 * each with its own options snapshot. TemplateDataSource is a single built by
 * TemplateDataSourceFactory. TemplateViewModel is a factory built by TemplateViewModelFactory,
 * which resolves that data source.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseModule5Definitions extends LambdaBase implements Function1 {
    public static final DatabaseModule5Definitions INSTANCE = new DatabaseModule5Definitions();

    public final void invoke(Module $receiver) {
        TemplateDataSourceFactory dataSourceFactory = TemplateDataSourceFactory.INSTANCE;
        Options dataSourceOptions = $receiver.createSnapshot(false, false);
        Qualifier dataSourceQualifier = $receiver.defaultHandler;
        DefaultScopeArgs scopeArgs = DefaultScopeArgs.INSTANCE;
        // As a Kind.Single definition, the data source is created once and then shared by every
        // lookup.
        BeanDefinition dataSourceDefinition = new BeanDefinition(dataSourceQualifier, Reflection.getOrCreateKotlinClass(TemplateDataSource.class), null, dataSourceFactory, Kind.Single, scopeArgs, dataSourceOptions, null, 128);
        AppUtils.addDefinition($receiver.subscriptions, dataSourceDefinition);
        TemplateViewModelFactory viewModelFactory = TemplateViewModelFactory.INSTANCE;
        Options viewModelOptions = $receiver.createSnapshot(false, false);
        Qualifier viewModelQualifier = $receiver.defaultHandler;
        // As a Kind.Factory definition, the view model is created anew on each lookup, each time
        // receiving the shared data source.
        BeanDefinition viewModelDefinition = new BeanDefinition(viewModelQualifier, Reflection.getOrCreateKotlinClass(TemplateViewModel.class), null, viewModelFactory, Kind.Factory, scopeArgs, viewModelOptions, null, 128);
        AppUtils.addDefinition($receiver.subscriptions, viewModelDefinition);
        // The flag is applied to the definition object after it has been added to the module.
        AppUtils.setViewModelFlag(viewModelDefinition);
    }

    public DatabaseModule5Definitions() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((Module) receiver);
        return Unit.INSTANCE;
    }
}
