/*
 * A mutable, serializable int box whose toString prints the bare number.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Serializable;

public final class IntHolder implements Serializable {

  public int element;

  @Override
  public String toString() {
    return Integer.toString(element);
  }
}
