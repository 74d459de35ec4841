/*
 * Sends a DELETE request with an empty body to one URL, then emits true to a value emitter and
 * completes it.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;

public final class FileUrlEmitter<T> implements FileListSource<Boolean> {
   public final String $url;
   public final SardineClient $api;

   public final void accept(ValueEmitter<Boolean> emitter) throws IOException {
      SardineClient client = this.$api;
      String url = this.$url;
      HttpRequest.Builder builder = new HttpRequest.Builder();
      builder.url(url);
      builder.method("DELETE", RequestBodies.EMPTY);
      // The request runs before anything is emitted. If it throws IOException, the exception
      // leaves accept and neither true nor completion is sent.
      client.execute(builder.build(), new NullResponseHandler());
      emitter.onNext(true);
      emitter.onComplete();
   }

   public FileUrlEmitter(SardineClient api, String url) {
      this.$api = api;
      this.$url = url;
   }
}
