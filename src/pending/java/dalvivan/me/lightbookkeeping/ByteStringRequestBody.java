/*
 * Supplies an HTTP request body from a fixed byte sequence. Its content length is the sequence's
 * size, and writeTo copies the whole sequence into the given sink.
 */
package dalvivan.me.lightbookkeeping;

public final class ByteStringRequestBody extends HttpRequestBody {
    public final ByteSequence byteString;
    public final MimeType contentType;

    @Override
    public long contentLength() {
        return this.byteString.size();
    }

    @Override
    public MimeType contentType() {
        return this.contentType;
    }

    public ByteStringRequestBody(ByteSequence byteString2, MimeType mediaType) {
        this.byteString = byteString2;
        this.contentType = mediaType;
    }

    @Override
    public void writeTo(ByteSink byteSink) {
        // The sink is checked before any byte is written.
        ParamChecks.checkNotNull(byteSink, "sink");
        byteSink.writeByteString(this.byteString);
    }
}
