/*
 * Loads data from URIs that point into the app's bundled assets. handles accepts only file URIs
 * whose first path segment is android_asset, and buildLoadData cuts off the fixed prefix to get a
 * path relative to the assets. It passes that path to a factory that builds the fetcher for the
 * wanted data type. Each of the two factories, one for ParcelFileDescriptor and one for
 * InputStream, builds in transform a loader wired to itself and its own AssetManager.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
    public final AssetManager assetManager;
    public final AssetUriLoader.AssetFetcherFactory<Data> factory;

    @Override
    public ModelLoader.RequestHandle<Data> buildLoadData(Uri model, int width, int height, Options options) {
        // Assumes the URI string starts with the exact prefix, which the handles check is meant to
        // ensure before this is called.
        String assetPath = model.toString().substring(ASSET_PREFIX_LENGTH);
        // The whole URI, not the stripped path, is the cache key for the request.
        return new ModelLoader.RequestHandle<>(new ObjectKey(model), this.factory.buildFetcher(this.assetManager, assetPath));
    }

    @Override
    public boolean handles(Uri model) {
        return "file".equals(model.getScheme()) && !model.getPathSegments().isEmpty() && "android_asset".equals(model.getPathSegments().get(0));
    }

    public AssetUriLoader(AssetManager assetManager, AssetUriLoader.AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    public static class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, AssetUriLoader.AssetFetcherFactory<ParcelFileDescriptor> {
        public final AssetManager assetManager;

        @Override
        public AssetCall2<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String assetPath) {
            // Uses the manager passed in, which the loader supplies from its own field.
            return new AssetFdLoader(assetManager, assetPath);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> transform(ModelLoaderRegistry multiFactory) {
            return new AssetUriLoader<>(this.assetManager, this);
        }

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }
    }

    public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetUriLoader.AssetFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        @Override
        public AssetCall2<InputStream> buildFetcher(AssetManager assetManager, String assetPath) {
            // Same scheme as the descriptor factory, but the fetcher yields an InputStream.
            return new AssetStreamFetcher(assetManager, assetPath);
        }

        @Override
        public ModelLoader<Uri, InputStream> transform(ModelLoaderRegistry multiFactory) {
            return new AssetUriLoader<>(this.assetManager, this);
        }

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }
    }

    public interface AssetFetcherFactory<Data> {
        AssetCall2<Data> buildFetcher(AssetManager assetManager, String assetPath);
    }
}
