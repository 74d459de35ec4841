package dalvivan.me.lightbookkeeping;

/**
 * Has no members; it only carries the MarkerInterface type.
 */
public class UnusedMarker implements MarkerInterface {
}
