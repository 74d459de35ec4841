/*
 * Packs an InputStream and an encoding name into a Callable whose call returns
 * CacheLoader.readStream's result for them, so the read can be submitted to an executor.
 */
package dalvivan.me.lightbookkeeping;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class StreamLoadTask implements Callable {
   public final InputStream stream;
   public final String encoding;

   public StreamLoadTask(InputStream stream, String encoding) {
      this.stream = stream;
      this.encoding = encoding;
   }

   @Override
   public Object call() {
      return CacheLoader.readStream(this.stream, this.encoding);
   }
}
