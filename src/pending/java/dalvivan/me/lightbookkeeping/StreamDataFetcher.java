/*
 * Implements Resource<InputStream> over a single buffered stream. The constructor marks the stream
 * at its start, and each get rewinds to that mark, so repeated reads start over. release delegates
 * to the stream. Factory builds one instance per incoming InputStream, and every instance it
 * builds uses the same byte-array pool.
 */
package dalvivan.me.lightbookkeeping;

import java.io.InputStream;

// Wraps a stream in a marked buffered stream so it can be rewound by get().
public final class StreamDataFetcher implements Resource<InputStream> {

    public final RecyclableBufferedStream bufferedStream;

    public StreamDataFetcher(InputStream inputStream, ViewLocator byteArrayPool) {
        this.bufferedStream = new RecyclableBufferedStream(inputStream, byteArrayPool);
        // The mark limit is 5242880 bytes, i.e. 5 MiB; under the InputStream mark contract,
        // rewinding is only guaranteed while no more than that has been read since the mark.
        this.bufferedStream.mark(5242880);
    }

    @Override
    public void release() {
        this.bufferedStream.release();
    }

    @Override
    public InputStream get() {
        // Every call rewinds, so each caller reads from the first byte, and all callers get the
        // same stream object.
        this.bufferedStream.reset();
        return this.bufferedStream;
    }

    public static final class Factory implements Resource.Factory {
        public final ViewLocator byteArrayPool;

        public Factory(ViewLocator byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @Override
        public Resource build(Object data) {
            // data must be an InputStream; any other type fails here with ClassCastException.
            InputStream stream = (InputStream) data;
            return new StreamDataFetcher(stream, this.byteArrayPool);
        }

        @Override
        public Class<InputStream> getType() {
            return InputStream.class;
        }
    }
}
