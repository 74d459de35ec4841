/*
 * Holds a value for get and release; Factory creates one per value.
 */
package dalvivan.me.lightbookkeeping;

public interface Resource<T> {
    T get();

    void release();

    static interface Factory<T> {
        Resource<T> create(T p0);

        Class<T> getType();
    }
}
