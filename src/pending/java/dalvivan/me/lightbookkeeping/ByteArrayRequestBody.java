/*
 * An HttpBody over a slice of a byte array: it reports the stored content type and the slice
 * length, and writes exactly that slice to a sink.
 */
package dalvivan.me.lightbookkeeping;

public final class ByteArrayRequestBody extends HttpBody {
   public final byte[] bytes;
   public final BodyContentType contentType;
   public final int length;
   public final int offset;

   /**
    * Arguments run bytes, type, length, offset, the reverse of the sink call's offset then length;
    * the array is kept by reference, so later changes show in what is written.
    */
   public ByteArrayRequestBody(byte[] bytes, BodyContentType contentType, int length, int offset) {
      this.bytes = bytes;
      this.contentType = contentType;
      this.length = length;
      this.offset = offset;
   }

   @Override
   public BodyContentType contentType() {
      return this.contentType;
   }

   @Override
   public long contentLength() {
      return this.length;
   }

   @Override
   public void writeTo(ByteSink sink) {
      NullChecks.checkParameter(sink, "sink");
      sink.write(this.bytes, this.offset, this.length);
   }
}
