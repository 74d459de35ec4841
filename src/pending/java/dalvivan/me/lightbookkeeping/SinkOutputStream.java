/*
 * Adapts a Buffer2 sink to the OutputStream interface, forwarding each write to the sink.
 */
package dalvivan.me.lightbookkeeping;

import java.io.OutputStream;

public final class SinkOutputStream extends OutputStream {
   public final Buffer2 sink;

   public SinkOutputStream(Buffer2 sink) {
      super();
      this.sink = sink;
   }

   @Override
   public String toString() {
      return this.sink + ".outputStream()";
   }

   @Override
   public void write(byte[] data, int offset, int byteCount) {
      // Only the array reference is checked here; offset and byteCount are handed to the sink
      // unchecked.
      Checks.checkNotNullParameter(data, "data");
      this.sink.write(data, offset, byteCount);
   }

   @Override
   public void write(int b) {
      this.sink.writeByte(b);
   }

   /**
    * close and flush do nothing, so closing this stream leaves the sink usable.
    */
   @Override
   public void close() {
   }

   @Override
   public void flush() {
   }
}
