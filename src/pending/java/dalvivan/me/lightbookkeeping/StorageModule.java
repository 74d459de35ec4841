/*
 * Builds a module through CommonUtils.createModule, giving it ModuleConfig.INSTANCE as the
 * function that fills it. When invoked on a SyncState, ModuleConfig adds two Factory definitions
 * to its subscriptions: SummaryRepository, built as a MonthSummaryRepository over the record DAO
 * of a YiYuDatabase fetched from the scope, and YearlyRecordViewModel, built around a
 * SummaryRepository fetched from the scope. The view model thus depends on the repository and the
 * repository on the database, both looked up through the receiver's get.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class StorageModule {
    /**
     * Reading ModuleConfig.INSTANCE here initializes the nested class first, so the config object
     * exists before createModule receives it.
     */
    public static final SyncState STORAGE_MODULE = CommonUtils.createModule(false, true, ModuleConfig.INSTANCE, 1);

    /**
     * Registers a SummaryRepository definition and then a YearlyRecordViewModel definition on the
     * receiver. Both use ProviderType.Factory.
     */
    public static final class ModuleConfig extends LambdaBase implements UnaryFunction {
        public static final ModuleConfig INSTANCE = new ModuleConfig();

        public ModuleConfig() {
            // The 1 matches the one parameter of UnaryFunction, as the definitions below pass 2
            // for their BinaryFunction.
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // Untyped entry point: the cast throws ClassCastException for anything but a
            // SyncState, and the result is always EmptyResult.INSTANCE.
            invoke((SyncState) o);
            return EmptyResult.INSTANCE;
        }

        public final void invoke(SyncState receiver) {
            NullChecks.checkParameter(receiver, "$receiver");
            RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
            Snapshot snapshot = receiver.createSnapshot(false, false);
            ValueProvider3 defaultHandler = receiver.defaultHandler;
            DefaultCallbacks defaultCallbacks = DefaultCallbacks.INSTANCE;
            TypeRef typeRef = ReflectionUtil.getOrCreateKotlinClass(SummaryRepository.class);
            ProviderType providerType;
            // Both definitions share this ProviderType.Factory value; providerType1 is the same
            // value kept for the second entry.
            ProviderType providerType1 = providerType = ProviderType.Factory;
            DefinitionEntry definition = new DefinitionEntry<>(defaultHandler, typeRef, null, repositoryDefinition, providerType, defaultCallbacks, snapshot, null, 128);
            // The repository is added before the view-model definition, and only the second entry
            // is marked with setViewModelFlag, after it has been added.
            CommonUtils.addDefinition(receiver.subscriptions, definition);
            ViewModelDefinition viewModelDefinition = ViewModelDefinition.INSTANCE;
            // Unlike the repository's snapshot, this one is created with true as its first
            // argument.
            Snapshot snapshot2 = receiver.createSnapshot(true, false);
            ValueProvider3 defaultHandler2 = receiver.defaultHandler;
            TypeRef typeRef2 = ReflectionUtil.getOrCreateKotlinClass(YearlyRecordViewModel.class);
            DefinitionEntry definition2 = new DefinitionEntry<>(defaultHandler2, typeRef2, null, viewModelDefinition, providerType1, defaultCallbacks, snapshot2, null, 128);
            CommonUtils.addDefinition(receiver.subscriptions, definition2);
            CommonUtils.setViewModelFlag(definition2);
        }

        public static final class ViewModelDefinition extends LambdaBase<YearlyRecordViewModel> implements BinaryFunction<ScopeReceiver, DefinitionArgs, YearlyRecordViewModel> {
            public static final ViewModelDefinition INSTANCE = new ViewModelDefinition();

            public ViewModelDefinition() {
                super(2);
            }

            @Override
            public final YearlyRecordViewModel invoke(ScopeReceiver receiver, DefinitionArgs it) {
                NullChecks.checkParameter(receiver, "$receiver");
                NullChecks.checkParameter(it, "it");
                // Fetches the SummaryRepository by type with both remaining arguments null and
                // casts the result; the DefinitionArgs go only to checkParameter.
                return new YearlyRecordViewModel((SummaryRepository) receiver.get(ReflectionUtil.getOrCreateKotlinClass(SummaryRepository.class), null, null));
            }
        }

        public static final class RepositoryDefinition extends LambdaBase<SummaryRepository> implements BinaryFunction<ScopeReceiver, DefinitionArgs, SummaryRepository> {
            public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

            public RepositoryDefinition() {
                super(2);
            }

            @Override
            public final SummaryRepository invoke(ScopeReceiver receiver, DefinitionArgs it) {
                NullChecks.checkParameter(receiver, "$receiver");
                NullChecks.checkParameter(it, "it");
                // A YiYuDatabase must be resolvable in this scope. Only its record DAO is
                // handed to the repository.
                return new MonthSummaryRepository(((YiYuDatabase) receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao());
            }
        }
    }

}
