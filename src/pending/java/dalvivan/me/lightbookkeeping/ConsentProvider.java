package dalvivan.me.lightbookkeeping;

/**
 * Registry of ConsentType observers, named "ConsentProvider" for its superclass.
 */
public final class ConsentProvider extends ObserverRegistry<ConsentType> {
  public ConsentProvider() {
    super("ConsentProvider");
  }
}
