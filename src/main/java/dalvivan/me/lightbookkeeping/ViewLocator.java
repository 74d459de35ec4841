/*
 * Contract for registering, locating, creating and releasing views by id and type.
 */
package dalvivan.me.lightbookkeeping;

public interface ViewLocator {

    <T> void register(T ref);

    void removeAt(int index);

    <T> T findView(int viewId, Class<T> tClass);

    <T> T getOrCreate(int viewId, Class<T> tClass);

    void release();
}
