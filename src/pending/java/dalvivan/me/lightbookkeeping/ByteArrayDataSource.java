/*
 * Serves the bytes of a DataHolder whose value is ByteContent, and registers the class with
 * ClassRegistry when it loads. When data is present, the constructor reports those bytes to a
 * ResourceTracker.
 */
package dalvivan.me.lightbookkeeping;

public final class ByteArrayDataSource implements DataProvider {

    public final DataHolder source;

    static {
        ClassRegistry.register(ByteArrayDataSource.class);
    }

    public ByteArrayDataSource(DataHolder data, ClientHeaders clientHeaders, ResourceTracker trackedResources) {
        this.source = data;
        if (data != null) {
            trackedResources.addData(((ByteContent) data.value).toByteArray());
        }
        // Data and headers are given together or not at all.
        Assertions.assertTrue((data != null && clientHeaders != null) || (data == null && clientHeaders == null));
    }

    @Override
    public final byte[] getData() {
        // Casts source.value to ByteContent on every call, so an instance built with null data
        // fails here.
        return ((ByteContent) this.source.value).toByteArray();
    }

}
