/*
 * Singleton two-argument factory that builds a new DaoRepository on each call, from the dao of the
 * YiYuDatabase resolved in the given DiScope.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DaoRepositoryFactory extends LambdaBase<DaoRepository>
      implements BinaryFunction<DiScope, DefinitionArgs, DaoRepository> {
   public static final DaoRepositoryFactory INSTANCE = new DaoRepositoryFactory();

   @Override
   public final DaoRepository invoke(DiScope $receiver, DefinitionArgs it) {
      Checks.checkParameterIsNotNull($receiver, "$receiver");
      Checks.checkParameterIsNotNull(it, "it");
      // The database is looked up by class alone, with a null qualifier and null parameters.
      return new DaoRepository(((YiYuDatabase) $receiver.get(ClassRefs.of(YiYuDatabase.class), null, null)).getDao());
   }

   public DaoRepositoryFactory() {
      super(2);
   }
}
