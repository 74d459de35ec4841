/*
 * Only state is shown: a 16-slot array with head and tail indices.
 */
package dalvivan.me.lightbookkeeping;

public class ObjectRingBuffer<T> {
    public Object[] elements = new Object[16];
    public int head;
    public int tail;
}
