/*
 * Allocator that refuses every request: newInstance throws UnsupportedOperationException naming
 * the requested class.
 */
package dalvivan.me.lightbookkeeping;

public final class NoAllocationInstanceCreator extends InstanceAllocator {
    @Override // dalvivan.me.lightbookkeeping.InstanceAllocator
    public <T> T newInstance(Class<T> cls) {
        throw new UnsupportedOperationException("Cannot allocate " + cls);
    }
}
