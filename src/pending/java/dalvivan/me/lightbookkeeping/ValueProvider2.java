package dalvivan.me.lightbookkeeping;

/**
 * Abstract source of a single double value, supplied by subclasses.
 */
public abstract class ValueProvider2 {
  public abstract double getValue();
}
