package dalvivan.me.lightbookkeeping;

/**
 * Observer registry over the app's state events for the analytics configuration; subscribe adds
 * an observer.
 */
public final class StateProvider extends ObserverRegistry<StateEvent> {
    public StateProvider() {
        super("StateProvider");
    }

    public void subscribe(Callback2<StateEvent> observer) {
        addObserver(observer);
    }
}
