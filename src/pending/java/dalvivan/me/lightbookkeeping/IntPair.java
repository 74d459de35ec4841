/*
 * Holds two public, mutable int fields, start and end, with no checks on their values.
 */
package dalvivan.me.lightbookkeeping;

public final class IntPair {
    public int start;
    public int end;
}
