/*
 * Generic contract exposing a resource's value, class, size and recycling.
 */
package dalvivan.me.lightbookkeeping;

public interface Resource2<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
