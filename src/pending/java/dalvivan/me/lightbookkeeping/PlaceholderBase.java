package dalvivan.me.lightbookkeeping;

/**
 * Empty abstract base type.
 */
public abstract class PlaceholderBase {
}
