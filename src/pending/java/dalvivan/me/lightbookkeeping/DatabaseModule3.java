/*
 * Builds a dependency module once, when the class loads, that supplies BudgetViewModel.
 * ModuleInitializer adds a view model definition whose creation block is DatabaseBindingBlock.
 * Each time that block runs, it first adds a BudgetDao definition backed by DaoProvider to the
 * same module, and only then resolves BudgetDao and YiYuDatabase from the scope to build the view
 * model. DaoProvider wraps the database's budget DAO in a BudgetRepositoryImpl. So the BudgetDao
 * lookup depends on the registration made just before it inside the same call.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DatabaseModule3 {
    /**
     * The module's contents come wholly from ModuleInitializer.INSTANCE, passed as the setup
     * function.
     */
    public static final SyncState databaseModule = CommonUtils.createModule(false, false, ModuleInitializer.INSTANCE, 3);

    /**
     * Setup function for the module. It registers a single definition, the BudgetViewModel one.
     */
    public static final class ModuleInitializer extends LambdaBase implements UnaryFunction {
        public static final ModuleInitializer INSTANCE = new ModuleInitializer();

        public final void invoke(SyncState $receiver) {
            NullChecks.checkNotNullParameter($receiver, "$receiver");
            // The binding block keeps this module so it can add the BudgetDao definition later,
            // when the view model is created.
            DatabaseBindingBlock databaseBindingBlock = new DatabaseBindingBlock($receiver);
            SyncSnapshot snapshot = $receiver.createSnapshot(false, false);
            ValueProvider3 defaultHandler = $receiver.defaultHandler;
            ProviderType providerType = ProviderType.Factory;
            DefaultCallbacks defaultCallbacks = DefaultCallbacks.INSTANCE;
            BeanDefinition definition = new BeanDefinition<>(defaultHandler, ReflectionUtil.getOrCreateKotlinClass(BudgetViewModel.class), null, databaseBindingBlock, providerType, defaultCallbacks, snapshot, null, 128);
            // The definition is added to the module's subscriptions first and marked as a view
            // model only after that.
            CommonUtils.addDefinition($receiver.subscriptions, definition);
            CommonUtils.setViewModelFlag(definition);
        }

        public ModuleInitializer() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // Generic entry point: it casts the argument, delegates to the typed invoke and
            // returns Unit to satisfy UnaryFunction.
            invoke((SyncState) o);
            return UnitValue.INSTANCE;
        }
    }

    /**
     * Builds a BudgetRepositoryImpl over the budget DAO of the resolved YiYuDatabase. A new
     * repository is made on every call.
     */
    public static final class DaoProvider extends LambdaBase<BudgetDao> implements Function2<ScopeReceiver, DefinitionParameters, BudgetDao> {
        public static final DaoProvider INSTANCE = new DaoProvider();

        @Override
        public final BudgetDao invoke(ScopeReceiver $receiver, DefinitionParameters it) {
            NullChecks.checkNotNullParameter($receiver, "$receiver");
            NullChecks.checkNotNullParameter(it, "it");
            return new BudgetRepositoryImpl(((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getBudgetDao());
        }

        public DaoProvider() {
            super(2);
        }
    }

    /**
     * Creation block for BudgetViewModel. Besides building the view model, it registers the
     * BudgetDao definition in the module it holds.
     */
    public static final class DatabaseBindingBlock extends LambdaBase<BudgetViewModel> implements Function2<ScopeReceiver, DefinitionParameters, BudgetViewModel> {
        /**
         * The module that the BudgetDao definition is added to on every call of invoke.
         */
        public final SyncState module;

        @Override
        public final BudgetViewModel invoke(ScopeReceiver $receiver, DefinitionParameters it) {
            NullChecks.checkNotNullParameter($receiver, "$receiver");
            NullChecks.checkNotNullParameter(it, "it");
            SyncState syncState = module;
            DaoProvider daoProvider = DaoProvider.INSTANCE;
            SyncSnapshot scope = SyncState.createSnapshotWithDefaults(syncState, true, false, 2);
            ValueProvider3 defaultHandler = syncState.defaultHandler;
            ProviderType providerType = ProviderType.Factory;
            DefaultCallbacks defaultCallbacks = DefaultCallbacks.INSTANCE;
            BeanDefinition definition = new BeanDefinition<>(defaultHandler, ReflectionUtil.getOrCreateKotlinClass(BudgetDao.class), null, daoProvider, providerType, defaultCallbacks, scope, null, 128);
            // This add has to come before the BudgetDao get below so that the get can find a
            // definition. It runs again on every view model creation.
            CommonUtils.addDefinition(syncState.subscriptions, definition);
            // The view model gets two things: the repository, and the raw budget DAO taken
            // straight from the database.
            return new BudgetViewModel((BudgetDao) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(BudgetDao.class), null, null), ((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getBudgetDao());
        }

        public DatabaseBindingBlock(SyncState $module) {
            // Arity 2 matches the scope receiver and parameters taken by invoke.
            super(2);
            this.module = $module;
        }
    }
}
