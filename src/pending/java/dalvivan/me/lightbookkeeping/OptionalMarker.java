/*
 * Interface with no members, usable only as a type marker.
 */
package dalvivan.me.lightbookkeeping;

public interface OptionalMarker {
}
