/*
 * Model loader for java.net.URL models. It wraps each URL in a UrlKey and delegates loading to an
 * inner loader for UrlKey to InputStream. The nested factory obtains that inner loader from the
 * registry.
 */
package dalvivan.me.lightbookkeeping;

import java.io.InputStream;
import java.net.URL;

public class UrlModelLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<UrlKey, InputStream> modelLoader;

    public UrlModelLoader(ModelLoader<UrlKey, InputStream> modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public boolean handles(URL model) {
        // Claims every URL; whether it can actually load is left to the inner loader.
        return true;
    }

    @Override
    public ModelLoader.RequestHandle buildLoadData(URL model, int width, int height, Options options) {
        // Width, height and options pass through unchanged; only the model is wrapped.
        return modelLoader.buildLoadData(new UrlKey(model), width, height, options);
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> transform(ModelLoaderRegistry multiFactory) {
            // The registry supplies whichever loader is registered for UrlKey to InputStream, so
            // this loader adds no fetching of its own.
            return new UrlModelLoader(multiFactory.build(UrlKey.class, InputStream.class));
        }
    }
}
