package dalvivan.me.lightbookkeeping;

/**
 * Observer registry over the validation results of the analytics configuration, set up with a
 * fixed name; subscribe adds an observer.
 */
public final class ResultProvider extends ObserverRegistry<ValidationResult> {
    public ResultProvider() {
        super("ResultProvider");
    }

    public void subscribe(Callback2<ValidationResult> observer) {
        addObserver(observer);
    }
}
