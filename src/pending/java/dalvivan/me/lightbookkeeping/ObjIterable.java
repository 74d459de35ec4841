/*
 * A minimal iterable contract that hands out an element iterator.
 */
package dalvivan.me.lightbookkeeping;

public interface ObjIterable<E> {
  ObjIterator<E> iterator();
}
