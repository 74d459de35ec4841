/*
 * Built from one int and two float arguments, none of which it keeps.
 */
package dalvivan.me.lightbookkeeping;

public class IndexedOffset {

  public IndexedOffset(int solidColor, float solidWidth, float solidHeight) {
  }
}
