/*
 * Registers AccountBookViewModel in the given module, with DaoFactory building instances and
 * ProviderType.Factory as its kind; the untyped invoke delegates to the typed one.
 */
package dalvivan.me.lightbookkeeping;

public final class DaoModuleInit
  extends LambdaBase
  implements Function1
{
  public static final DaoModuleInit INSTANCE = new DaoModuleInit();

  public DaoModuleInit()
  {
    super(1);
  }

  // Declares AccountBookViewModel as a factory definition of the module
  public final void invoke(SyncState module)
  {
    DaoFactory factory = DaoFactory.INSTANCE;
    Snapshot snapshot = module.createSnapshot(false, false);
    ValueProvider3 handler = module.defaultHandler;
    DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
    BeanDefinition definition = new BeanDefinition<>(handler, ClassReferences.of(AccountBookViewModel.class), null, factory, ProviderType.Factory, callbacks, snapshot, null, 128);
    // The definition is added to the module's subscriptions before completeDefinition is run on
    // it.
    ModuleHelpers.addDefinition(module.subscriptions, definition);
    ModuleHelpers.completeDefinition(definition);
  }

  @Override
  public Object invoke(Object receiver)
  {
    // The receiver must be a SyncState, or this cast throws ClassCastException.
    invoke((SyncState)receiver);
    return Unit.INSTANCE;
  }
}
