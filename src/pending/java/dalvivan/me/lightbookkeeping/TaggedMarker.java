/*
 * Marker interface extending MarkerBase, with a nested empty Tag marker interface.
 */
package dalvivan.me.lightbookkeeping;

public interface TaggedMarker extends MarkerBase {

  public static interface Tag {
  }

}
