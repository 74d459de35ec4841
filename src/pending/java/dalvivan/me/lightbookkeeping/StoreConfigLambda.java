package dalvivan.me.lightbookkeeping;

/**
 * Registers the definition that builds {@link AnnualReviewViewModel} in the module.
 */
public final class StoreConfigLambda extends LambdaBase implements UnaryFunction {
   public static final StoreConfigLambda INSTANCE = new StoreConfigLambda();

   public final void invoke(SyncState $receiver) {
      NullChecks.checkParameterIsNotNull($receiver, "$receiver");
      AnnualReviewViewModelDefinition factory = AnnualReviewViewModelDefinition.INSTANCE;
      StateSnapshot defaultSnapshot = $receiver.createSnapshot(false, false);
      ScopeRegistry registry = $receiver.defaultHandler;
      DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
      // The definition is registered under AnnualReviewViewModel and built by
      // AnnualReviewViewModelDefinition, with the default snapshot and callbacks.
      ComponentDefinition definition = new ComponentDefinition<>(registry, KotlinClasses.of(AnnualReviewViewModel.class), null, factory, DefinitionKind.Factory, callbacks, defaultSnapshot, null, 128);
      // The definition is added to the module first and then marked as a view model.
      AppUtils.addDefinition($receiver.subscriptions, definition);
      AppUtils.markViewModel(definition);
   }

   @Override
   public Object invoke(Object p1) {
      // p1 must be a SyncState, otherwise ClassCastException.
      this.invoke((SyncState)p1);
      return UnitValue.INSTANCE;
   }

   public StoreConfigLambda() {
      super(1);
   }
}
