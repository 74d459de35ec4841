/*
 * Lazily creates one shared holder of an event hub, an in-memory data store and a processor built
 * on that store. dispatchEvent hands events to the hub's queued module.
 */
package dalvivan.me.lightbookkeeping;

public final class ServiceLocator2 {

  public EventHub hub;
  public DataStore store;
  public VNodeFileProcessor dispatcher;

  public static ServiceLocator2 instance;

  public static synchronized ServiceLocator2 getInstance() {
    if (instance == null) {
      instance = new ServiceLocator2();
    }
    return instance;
  }

  public ServiceLocator2() {
    this.hub = new EventHub();
    this.store = new InMemoryDataStore();
    // The store is created first because the processor is built on it.
    this.dispatcher = new VNodeFileProcessor(store);
  }

  public final void dispatchEvent(DataStoreEvent event) {
    QueuedModule module = hub.registry.queue;
    // With no queued module registered, the event is silently dropped.
    if (module != null) {
      module.offerMessage(event);
    }
  }
}
