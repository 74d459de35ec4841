/*
 * CountedItems that holds nothing: clear has no effect and size is always 0. The single shared
 * INSTANCE can be used wherever a CountedItems is needed.
 */
package dalvivan.me.lightbookkeeping;

public final class NoopCountedItems implements CountedItems {

    public static final NoopCountedItems INSTANCE = new NoopCountedItems();

    @Override
    public void clear()
    {

    }

    @Override
    public int size()
    {
        return 0;
    }
}
