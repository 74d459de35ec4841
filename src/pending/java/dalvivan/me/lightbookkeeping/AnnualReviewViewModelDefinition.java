/*
 * Shared factory, reached through INSTANCE, that StoreConfigLambda registers with the Factory
 * kind. Each invocation creates a new view model, while the database comes from the receiver's
 * scope.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds AnnualReviewViewModel from the record DAO of the YiYuDatabase resolved through
 * the receiver.
 */
public final class AnnualReviewViewModelDefinition extends LambdaBase<AnnualReviewViewModel> implements BinaryFunction<ScopeReceiver, InjectionParameters, AnnualReviewViewModel> {
   public static final AnnualReviewViewModelDefinition INSTANCE = new AnnualReviewViewModelDefinition();

   @Override
   public final AnnualReviewViewModel invoke(ScopeReceiver $receiver, InjectionParameters it) {
      NullChecks.checkParameterIsNotNull($receiver, "$receiver");
      NullChecks.checkParameterIsNotNull(it, "it");
      // The injection parameters are checked for null but not otherwise read.
      return new AnnualReviewViewModel(((YiYuDatabase) $receiver.get(KotlinClasses.of(YiYuDatabase.class), null, null)).getRecordDao());
   }

   public AnnualReviewViewModelDefinition() {
      // The 2 passed up is the arity of invoke.
      super(2);
   }
}
