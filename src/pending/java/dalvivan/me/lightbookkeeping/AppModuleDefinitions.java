/*
 * Defines the dependency module for the budget and home screens. It is built once, during class
 * initialisation, by passing ModuleConfigurer.INSTANCE to AppUtils.createModule. When invoked, the
 * configurer adds two definitions in the root scope. The first is a Single that builds
 * BudgetRepository from the database's record and budget DAOs and registers it under
 * BudgetStatsSource. The second is a Factory for HomeViewModel, which resolves RecordLiveDao and
 * that BudgetStatsSource and is then marked as a view model. Each definition holds a stateless
 * singleton function object that builds its instance when asked.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class AppModuleDefinitions {
    /**
     * Runs once when the class is initialised; every reader shares the same module.
     */
    public static final SyncState appModule = AppUtils.createModule(false, true, AppModuleDefinitions.ModuleConfigurer.INSTANCE, 1);

    /**
     * Holds no state, so the single INSTANCE can be reused. super(1) declares that it takes one
     * argument.
     */
    public static final class ModuleConfigurer extends Lambda implements UnaryFunction {
        public static final AppModuleDefinitions.ModuleConfigurer INSTANCE = new AppModuleDefinitions.ModuleConfigurer();

        public ModuleConfigurer() {
            super(1);
        }

        // Registers the repository as a single and the home view model as a factory
        public final void invoke(SyncState $this$module) {
            Intrinsics.checkNotNullParameter($this$module, "$receiver");
            AppModuleDefinitions.ModuleConfigurer.DatabaseRepositoryDefinition repositoryDefinition = AppModuleDefinitions.ModuleConfigurer.DatabaseRepositoryDefinition.INSTANCE;
            // Each definition gets its own options object, both made with the flags false, false.
            DefinitionOptions repositoryOptions = $this$module.makeOptions(false, false);
            ScopeQualifier repositoryScope = $this$module.rootScope;
            // One empty type list is shared by both definitions, so neither is bound under extra
            // types.
            EmptyTypeList secondaryTypes = EmptyTypeList.INSTANCE;
            // Registered under BudgetStatsSource, not BudgetRepository. Lookups therefore have to
            // name BudgetStatsSource, as SummaryFactoryDefinition does.
            Definition repository = new Definition<>(repositoryScope, ErrorDialogList.getKClass(BudgetStatsSource.class), null,
                    repositoryDefinition, DefinitionKind.Single, secondaryTypes, repositoryOptions, null, 128);
            AppUtils.addDefinition($this$module.definitions, repository);
            AppModuleDefinitions.ModuleConfigurer.SummaryFactoryDefinition summaryDefinition = AppModuleDefinitions.ModuleConfigurer.SummaryFactoryDefinition.INSTANCE;
            DefinitionOptions summaryOptions = $this$module.makeOptions(false, false);
            ScopeQualifier summaryScope = $this$module.rootScope;
            Definition summary = new Definition<>(summaryScope, ErrorDialogList.getKClass(HomeViewModel.class), null,
                    summaryDefinition, DefinitionKind.Factory, secondaryTypes, summaryOptions, null, 128);
            AppUtils.addDefinition($this$module.definitions, summary);
            // Applied after the definition has been added, and only to the view model definition.
            AppUtils.markAsViewModel(summary);
        }

        @Override
        public Object invoke(Object o) {
            // Casts the argument to SyncState, so any other type throws ClassCastException. It
            // always returns UnitValue.INSTANCE.
            invoke((SyncState) o);
            return UnitValue.INSTANCE;
        }

        public static final class DatabaseRepositoryDefinition extends Lambda<BudgetStatsSource>
                implements Function2<ScopeReceiver, DefinitionParameters, BudgetStatsSource> {
            public static final AppModuleDefinitions.ModuleConfigurer.DatabaseRepositoryDefinition INSTANCE = new AppModuleDefinitions.ModuleConfigurer.DatabaseRepositoryDefinition();

            public DatabaseRepositoryDefinition() {
                // Arity 2: a scope receiver and the definition parameters.
                super(2);
            }

            @Override
            public final BudgetStatsSource invoke(ScopeReceiver $this$single, DefinitionParameters it) {
                Intrinsics.checkNotNullParameter($this$single, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                // The database is looked up twice, once for each DAO. The parameters argument is
                // checked for null but not read.
                return new BudgetRepository(
                        ((YiYuDatabase) $this$single.get(ErrorDialogList.getKClass(YiYuDatabase.class), null, null)).getRecordDao(),
                        ((YiYuDatabase) $this$single.get(ErrorDialogList.getKClass(YiYuDatabase.class), null, null)).getBudgetDao()
                );
            }
        }

        public static final class SummaryFactoryDefinition extends Lambda<HomeViewModel>
                implements Function2<ScopeReceiver, DefinitionParameters, HomeViewModel> {
            public static final AppModuleDefinitions.ModuleConfigurer.SummaryFactoryDefinition INSTANCE = new AppModuleDefinitions.ModuleConfigurer.SummaryFactoryDefinition();


            public SummaryFactoryDefinition() {
                super(2);
            }

            @Override
            public final HomeViewModel invoke(ScopeReceiver $this$viewModel, DefinitionParameters it) {
                Intrinsics.checkNotNullParameter($this$viewModel, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                // Both dependencies are resolved from the same scope on every call, so each call
                // builds a new HomeViewModel around them.
                return new HomeViewModel((RecordLiveDao) $this$viewModel.get(ErrorDialogList.getKClass(RecordLiveDao.class), null, null),
                        (BudgetStatsSource) $this$viewModel.get(ErrorDialogList.getKClass(BudgetStatsSource.class), null, null));
            }
        }
    }
}
