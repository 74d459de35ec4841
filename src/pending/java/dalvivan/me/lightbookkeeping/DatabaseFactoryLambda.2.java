package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds StatisticsViewModel2 from the record DAO of the YiYuDatabase resolved through
 * the receiver.
 */
public final class DatabaseFactoryLambda extends LambdaBase<StatisticsViewModel2> implements BinaryFunction<ScopeReceiver, InjectionParameters, StatisticsViewModel2> {
   public static final DatabaseFactoryLambda INSTANCE = new DatabaseFactoryLambda();

   @Override
   public final StatisticsViewModel2 invoke(ScopeReceiver $receiver, InjectionParameters it) {
      NullChecks.checkParameterIsNotNull($receiver, "$receiver");
      NullChecks.checkParameterIsNotNull(it, "it");
      // The database is looked up by class with no qualifier or parameters. It must be resolvable
      // from this receiver.
      return new StatisticsViewModel2(((YiYuDatabase) $receiver.get(KotlinClasses.of(YiYuDatabase.class), null, null)).getRecordDao());
   }

   public DatabaseFactoryLambda() {
      super(2);
   }
}
