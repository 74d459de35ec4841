/*
 * Builds a dependency module that says how to create the asset repository and the asset view
 * model. When the class loads, createModule runs ModuleConfigurer against the module's SyncState.
 * The configurer adds a Single definition for AssetRepository, built by DaoFactory from
 * YiYuDatabase's asset and record DAOs. It then adds a Factory definition for AssetViewModel,
 * built by RepositoryFactory, which looks up that AssetRepository from the scope.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DatabaseModule8 {
    public static final SyncState databaseModule = CommonUtils.createModule(false, false, DatabaseModule8.ModuleConfigurer.INSTANCE, 3);

    public static final class ModuleConfigurer extends LambdaBase implements UnaryFunction {
        public static final ModuleConfigurer INSTANCE = new ModuleConfigurer();

        public ModuleConfigurer() {
            // The arity of 1 matches invoke(SyncState); the nested factories pass 2 for their two
            // parameters.
            super(1);
        }

        public final void invoke(SyncState $receiver) {
            DatabaseModule8.ModuleConfigurer.DaoFactory daoFactory = DatabaseModule8.ModuleConfigurer.DaoFactory.INSTANCE;
            Snapshot singleSnapshot = $receiver.createSnapshot(false, false);
            ScopeRegistry singleHandler = $receiver.defaultHandler;
            DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
            // Keyed by the AssetRepository Kotlin class, the same class RepositoryFactory asks the
            // scope for.
            BeanDefinition definition = new BeanDefinition(singleHandler, ReflectionUtil.getOrCreateKotlinClass(AssetRepository.class), null, daoFactory, ProviderType.Single, callbacks, singleSnapshot, null, 128);
            CommonUtils.addDefinition($receiver.subscriptions, definition);
            DatabaseModule8.ModuleConfigurer.RepositoryFactory repositoryFactory = DatabaseModule8.ModuleConfigurer.RepositoryFactory.INSTANCE;
            Snapshot factorySnapshot = $receiver.createSnapshot(false, false);
            ScopeRegistry factoryHandler = $receiver.defaultHandler;
            // The definition variable is reused here, so the view-model flag set below lands on
            // the AssetViewModel entry, not the repository one.
            definition = new BeanDefinition(factoryHandler, ReflectionUtil.getOrCreateKotlinClass(AssetViewModel.class), null, repositoryFactory, ProviderType.Factory, callbacks, factorySnapshot, null, 128);
            CommonUtils.addDefinition($receiver.subscriptions, definition);
            CommonUtils.setViewModelFlag(definition);
        }

        @Override
        public Object invoke(Object o) {
            // Untyped bridge for callers that see only the generic interface. It casts, so any
            // argument other than a SyncState fails with ClassCastException, and it returns Unit
            // because the typed method returns nothing.
            invoke((SyncState) o);
            return Unit.INSTANCE;
        }

        public static final class RepositoryFactory extends LambdaBase<AssetViewModel> implements Function2<ScopeReceiver, DefinitionParameters, AssetViewModel> {
            public static final DatabaseModule8.ModuleConfigurer.RepositoryFactory INSTANCE = new DatabaseModule8.ModuleConfigurer.RepositoryFactory();

            @Override
            public final AssetViewModel invoke(ScopeReceiver $receiver, DefinitionParameters it) {
                // Each call builds a new AssetViewModel around the AssetRepository resolved from
                // the same scope; the DefinitionParameters argument is ignored.
                return new AssetViewModel((AssetRepository) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(AssetRepository.class), null, null));
            }

            public RepositoryFactory() {
                super(2);
            }
        }

        public static final class DaoFactory extends LambdaBase<AssetRepository> implements Function2<ScopeReceiver, DefinitionParameters, AssetRepository> {
            public static final DatabaseModule8.ModuleConfigurer.DaoFactory INSTANCE = new DatabaseModule8.ModuleConfigurer.DaoFactory();

            @Override
            public final AssetRepository invoke(ScopeReceiver $receiver, DefinitionParameters it) {
                // Resolves YiYuDatabase twice, once for the asset DAO and once for the record
                // DAO.
                return new AssetManageRepositoryImpl(((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAssetDao(), ((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao());
            }

            public DaoFactory() {
                super(2);
            }
        }
    }
}
