/*
 * Mutable pair of horizontal and vertical scale factors, each defaulting to 1; toString gives, for
 * example, "2.0x1.5".
 */
package dalvivan.me.lightbookkeeping;

public class ScaleFactor {
  public float scaleX = 1.0F;
  public float scaleY = 1.0F;

  public String toString() {
    return this.scaleX + "x" + this.scaleY;
  }

  public ScaleFactor(float x, float y) {
    this.scaleX = x;
    this.scaleY = y;
  }

  public ScaleFactor() {
  }
}
