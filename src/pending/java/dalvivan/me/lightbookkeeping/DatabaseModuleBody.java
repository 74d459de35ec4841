/*
 * Body run against a DiModule that registers DaoRepository in the module's root scope, built by
 * DaoRepositoryFactory.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseModuleBody extends LambdaBase implements UnaryFunction {
   public static final DatabaseModuleBody INSTANCE = new DatabaseModuleBody();

   public final void invoke(DiModule $receiver) {
      Checks.checkParameterIsNotNull($receiver, "$receiver");
      DaoRepositoryFactory factory = DaoRepositoryFactory.INSTANCE;
      DefinitionOptions definitionOptions = $receiver.makeOptions(false, false);
      ScopeQualifier rootScope = $receiver.rootScope;
      EmptyTypeList emptyTypes = EmptyTypeList.INSTANCE;
      // The type key is DaoRepository, with no qualifier and an empty list of secondary types.
      Definition definition = new Definition<>(rootScope, ClassRefs.of(DaoRepository.class), null, factory,
            DefinitionKind.Factory, emptyTypes, definitionOptions, null, 128);
      // The definition is first added to the module's definitions and only then finished.
      ModuleDsl.addDefinition($receiver.definitions, definition);
      ModuleDsl.finishDefinition(definition);
   }

   public DatabaseModuleBody() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      // Untyped entry point: the receiver must be a DiModule, or the cast throws
      // ClassCastException. It returns UnitValue.INSTANCE after registering.
      invoke((DiModule) receiver);
      return UnitValue.INSTANCE;
   }
}
