package dalvivan.me.lightbookkeeping;

/**
 * An empty implementation for {@link MarkerInterface2}.
 */
public class EmptyImplementation implements MarkerInterface2 {
}
