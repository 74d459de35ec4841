package dalvivan.me.lightbookkeeping;

/**
 * Has no members, so implementing it only tags a type.
 */
public interface Marker {
}
