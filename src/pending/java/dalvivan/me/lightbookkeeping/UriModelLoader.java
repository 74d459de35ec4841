/*
 * Loads content URIs whose path has no video segment, fetching a stream through the app's
 * ContentResolver. The nested Factory creates a new loader from its context on each call.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriModelLoader implements ModelLoader {
  public final Context appContext;

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader<Uri, InputStream> transform(ModelLoaderRegistry registry) {
      return new UriModelLoader(context);
    }
  }

  public UriModelLoader(Context context) {
    // The loader keeps the application context rather than the context it was given, such as an
    // activity.
    appContext = context.getApplicationContext();
  }

  @Override
  public boolean handles(Object model) {
    Uri uri = (Uri) model;
    // The check compares whole segments, so a segment named video rejects the URI but one named
    // videos does not.
    return DialogUtils.isContentUri(uri) && !uri.getPathSegments().contains("video");
  }

  @Override
  public ModelLoader.RequestHandle buildLoadData(
      Object model, int width, int height, Options options
  ) {
    Uri uri = (Uri) model;
    // Invalid dimensions produce null, meaning no load data is offered.
    if (DialogUtils.isValidDimensions(width, height)) {
      return new ModelLoader.RequestHandle<>(new ObjectKey(uri), UriFetcher.create(appContext, uri, new UriFetcher.ResolverFactory(appContext.getContentResolver())));
    }
    return null;
  }
}
