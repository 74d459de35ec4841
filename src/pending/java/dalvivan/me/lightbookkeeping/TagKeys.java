package dalvivan.me.lightbookkeeping;

/** Names of the JSON keys read for a character and for its shapes. */
public class TagKeys {
  /**
   * Six keys for a character, in this order; shapes are listed separately.
   */
  public static final DDoD0ODD.OOO NAMES = DDoD0ODD.OOO.OOO(
      "ch", "size", "w", "style", "fFamily", "data");
  public static final DDoD0ODD.OOO SHAPE_NAMES = DDoD0ODD.OOO.OOO(
      "shapes");
}
