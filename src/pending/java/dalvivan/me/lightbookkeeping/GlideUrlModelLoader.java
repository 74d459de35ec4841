/*
 * Model loader that turns a UrlModel into a request handle backed by a UrlDataFetcher. Before
 * that, it swaps the model for an equal one already held in a KeyedLruCache. The Factory builds
 * one cache of size 500 and gives it to every loader it creates, so those loaders share the same
 * model instances. The fetch timeout comes from the TIMEOUT option, which defaults to 2500.
 */
package dalvivan.me.lightbookkeeping;

import java.io.InputStream;
import java.util.Queue;

/**
 * A model loader that opens {@link UrlModel}s as {@link InputStream}s, reusing cached models.
 */
public class GlideUrlModelLoader implements ModelLoader {

  public static final Option<Integer> TIMEOUT =
          Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

  public final KeyedLruCache<UrlModel, UrlModel> glideUrlCache;

  public GlideUrlModelLoader(KeyedLruCache<UrlModel, UrlModel> concreteCache) {
    this.glideUrlCache = concreteCache;
  }

  @Override
  public ModelLoader.RequestHandle buildLoadData(Object model, int width, int height, Options options) {
    UrlModel url = (UrlModel) model;
    if (glideUrlCache != null) {
      // The lookup key is obtained from Key2's pool and offered back to QUEUE right after the get
      // so it can be reused. For that reason, the put below obtains a fresh key instead of reusing
      // this one.
      KeyedLruCache.Key2 keyForUrl = KeyedLruCache.Key2.obtain(url, 0, 0);
      UrlModel result = (UrlModel) glideUrlCache.cache.get(keyForUrl);
      // hand the lookup key back to the shared key queue
      Queue keyQueue = KeyedLruCache.Key2.QUEUE;
      // QUEUE is a static queue shared by all callers, so offers are made under its lock.
      synchronized (keyQueue) {
        keyQueue.offer(keyForUrl);
      }
      if (result == null) {
        this.glideUrlCache.cache.put(KeyedLruCache.Key2.obtain(url, 0, 0), url);
      } else {
        url = result;
      }
    }
    int timeout = options.getValue(TIMEOUT);
    return new ModelLoader.RequestHandle<>(url, new UrlDataFetcher(url, timeout));
  }

  @Override
  public boolean handles(Object model) {
    // Accepts every model, but buildLoadData casts it to UrlModel, so a model of another type
    // fails there with ClassCastException.
    return true;
  }

  /** The factory for {@link GlideUrlModelLoader}s. */
  public static class Factory implements ModelLoaderFactory<UrlModel, InputStream> {
    public final KeyedLruCache<UrlModel, UrlModel> modelCache = new KeyedLruCache<UrlModel, UrlModel>(500L);

    @Override
    public ModelLoader<UrlModel, InputStream> transform(ModelLoaderRegistry registry) {
      return new GlideUrlModelLoader(modelCache);
    }

  }
}
