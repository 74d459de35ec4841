/*
 * Builds a dependency-injection module once, when the class loads, using ModuleDefinition as its
 * body. That body registers a factory definition for RecordDetailViewModel. The definition's
 * builder, RepositoryFactory, creates each view model from a RecordLiveDao and the record DAO of
 * YiYuDatabase, both resolved from the requesting scope. getKoinInstance is used elsewhere to
 * reach the same container.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class AppModule2 {
    public static final SyncState module = AppUtils.createModule(false, false, AppModule2.ModuleDefinition.INSTANCE, 3);

    public static final class ModuleDefinition extends LambdaBase implements UnaryFunction {
        public static final ModuleDefinition INSTANCE = new ModuleDefinition();

        /**
         * Runs with the module under construction as the receiver, so the definitions and default
         * qualifier it reads belong to that module.
         */
        public final void invoke(SyncState $receiver) {
            Checks.checkNotNullParameter($receiver, "$receiver");
            RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;
            DefinitionOptions defaultSecondaryTypes = $receiver.createSnapshot(false, false);
            ValueProvider3 qualifier = $receiver.defaultQualifier;
            DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
            // The definition is keyed by RecordDetailViewModel's class and the module's default
            // qualifier. It uses DefinitionKind.Factory, with RepositoryFactory as the builder.
            ComponentDefinition indexKey = new ComponentDefinition<>(qualifier, ReflectionUtil.getOrCreateKotlinClass(RecordDetailViewModel.class), null, repositoryFactory, DefinitionKind.Factory, callbacks, defaultSecondaryTypes, null, 128);
            AppUtils.addDefinition($receiver.definitions, indexKey);
            // Flags the definition as a view model only after it has been added to the module's
            // definitions.
            AppUtils.setViewModelFlag(indexKey);
        }

        public ModuleDefinition() {
            super(1);
        }

        /**
         * Generic entry point for callers that hold this as an untyped function. It casts,
         * delegates to the typed invoke, and returns NoValue.INSTANCE.
         */
        @Override
        public Object invoke(Object receiver) {
            this.invoke((SyncState) receiver);
            return NoValue.INSTANCE;
        }

        public static final class RepositoryFactory extends LambdaBase<RecordDetailViewModel> implements BinaryFunction<ScopeReceiver, InjectionParameters, RecordDetailViewModel> {
            public static final RepositoryFactory INSTANCE = new RepositoryFactory();

            @Override
            public final RecordDetailViewModel invoke(ScopeReceiver $receiver, InjectionParameters it) {
                Checks.checkNotNullParameter($receiver, "$receiver");
                Checks.checkNotNullParameter(it, "it");
                // Both dependencies are resolved from the scope with no qualifier or parameters;
                // the record DAO comes from the database.
                return new RecordDetailViewModel((RecordLiveDao) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(RecordLiveDao.class), null, null), ((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao());
            }

            /**
             * Arity 2 matches the scope and parameters arguments of invoke.
             */
            public RepositoryFactory() {
                super(2);
            }
        }
    }
}
