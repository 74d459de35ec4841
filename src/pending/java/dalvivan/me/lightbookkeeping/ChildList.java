/*
 * Wraps an ordered list of JsonCursor children, with equality, hash code and iteration all going
 * to that list, so two ChildLists holding equal children in the same order are equal.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChildList extends JsonCursor implements Iterable<JsonCursor> {
  public final List<JsonCursor> children = new ArrayList<>();
  
  public boolean equals(Object o) {
    return o == this || (o instanceof ChildList && ((ChildList)o).children.equals(this.children));
  }
  
  public int hashCode() {
    return this.children.hashCode();
  }
  
  public Iterator<JsonCursor> iterator() {
    return this.children.iterator();
  }
}
