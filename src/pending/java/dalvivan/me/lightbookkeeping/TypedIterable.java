/*
 * Anything that can hand out an iterator over elements of type T.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;

public interface TypedIterable<T> {
    Iterator<T> iterator();
}
