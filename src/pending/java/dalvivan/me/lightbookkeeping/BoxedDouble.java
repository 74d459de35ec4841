package dalvivan.me.lightbookkeeping;

import java.io.Serializable;

/**
 * A wrapping class that stores the double value
 */
public final class BoxedDouble implements Serializable {
  /**
   * Public and mutable, so anyone holding the box can change it; it defaults to 0.0.
   */
  public double element;

  @Override
  public String toString() {
    return String.valueOf(this.element);
  }
}
