/*
 * Module body, run as a one-argument function on a SyncState, that registers a factory definition
 * for RecordViewModel2 built by RepositoryFactory and flags it as a view model. The definition is
 * created against the receiver's defaultHandler with a snapshot from createSnapshot(false, false),
 * then added to the receiver's subscriptions.
 */
package dalvivan.me.lightbookkeeping;

public final class ModuleInit extends LambdaBase implements UnaryFunction {
   public static final ModuleInit INSTANCE = new ModuleInit();

   public final void invoke(SyncState receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$receiver");
      RepositoryFactory factory = RepositoryFactory.INSTANCE;
      SyncSnapshot snapshot = receiver.createSnapshot(false, false);
      ScopeRegistry registry = receiver.defaultHandler;
      DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
      BeanDefinition definition = new BeanDefinition(registry, ReflectionUtil.getOrCreateKotlinClass(RecordViewModel2.class), null, factory, ProviderType.Factory, callbacks, snapshot, null, 128);
      CommonUtils.addDefinition(receiver.subscriptions, definition);
      CommonUtils.setViewModelFlag(definition);
   }

   public ModuleInit() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((SyncState)value);
      return Unit.INSTANCE;
   }
}
