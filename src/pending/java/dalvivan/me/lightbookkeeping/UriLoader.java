/*
 * Loads data for file, content and android.resource URIs by handing the fetching to a factory for
 * each data type. Each of the three nested factories is both the ModelLoaderFactory and the
 * DataFetcherFactory. Its createLoader wraps the factory itself in a UriLoader. The loader later
 * calls the factory with the URI to build a fetcher for AssetFileDescriptor, InputStream or
 * ParcelFileDescriptor, using the factory's content resolver and fallback flag. buildLoadData
 * pairs that fetcher with an ObjectKey of the URI.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader<Data> implements ModelLoader {
    /**
     * Unmodifiable, so the shared set cannot change at runtime; lookups are exact string matches,
     * and a URI with no scheme yields null and is rejected.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("file", "content", "android.resource")));
    /**
     * Typed as Object, but always the DataFetcherFactory given to the only constructor;
     * buildLoadData casts it back.
     */
    public final Object dataFetcherFactory;

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;
        public final boolean useFallback;

        public AssetFileDescriptorFactory(ContentResolver contentResolver, boolean useFallback) {
            this.contentResolver = contentResolver;
            this.useFallback = useFallback;
        }

        @Override // dalvivan.me.lightbookkeeping.ModelLoaderFactory
        public ModelLoader<Uri, AssetFileDescriptor> createLoader(LoaderRegistry registry) {
            return new UriLoader<>(this);
        }

        @Override // dalvivan.me.lightbookkeeping.UriLoader.DataFetcherFactory
        public Fetcher<AssetFileDescriptor> build(Uri uri) {
            return new AssetFileDescriptorFetcher(this.contentResolver, uri, this.useFallback);
        }
    }

    /**
     * Lets one UriLoader class build fetchers of any data type without knowing it; each factory
     * here supplies its own fetcher class.
     */
    public interface DataFetcherFactory<Data> {
        Fetcher<Data> build(Uri uri);
    }

    public static final class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;
        public final boolean useFallback;

        public InputStreamFactory(ContentResolver contentResolver, boolean useFallback) {
            this.contentResolver = contentResolver;
            this.useFallback = useFallback;
        }

        @Override // dalvivan.me.lightbookkeeping.ModelLoaderFactory
        @NonNull
        public ModelLoader<Uri, InputStream> createLoader(LoaderRegistry registry) {
            return new UriLoader<>(this);
        }

        @Override // dalvivan.me.lightbookkeeping.UriLoader.DataFetcherFactory
        public Fetcher<InputStream> build(Uri uri) {
            return new StreamFetcher(this.contentResolver, uri, this.useFallback);
        }
    }

    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;
        public final boolean useFallback;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver, boolean useFallback) {
            this.contentResolver = contentResolver;
            this.useFallback = useFallback;
        }

        @Override // dalvivan.me.lightbookkeeping.ModelLoaderFactory
        @NonNull
        public ModelLoader<Uri, ParcelFileDescriptor> createLoader(LoaderRegistry registry) {
            return new UriLoader<>(this);
        }

        @Override // dalvivan.me.lightbookkeeping.UriLoader.DataFetcherFactory
        public Fetcher<ParcelFileDescriptor> build(Uri uri) {
            return new FileDescriptorFetcher(this.contentResolver, uri, this.useFallback);
        }
    }

    public UriLoader(DataFetcherFactory<Data> dataFetcherFactory) {
        this.dataFetcherFactory = dataFetcherFactory;
    }

    @Override // dalvivan.me.lightbookkeeping.ModelLoader
    public boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        return SCHEMES.contains(uri.getScheme());
    }

    @Override // dalvivan.me.lightbookkeeping.ModelLoader
    public ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull LoadOptions options) {
        Uri uri = (Uri) model;
        // The key comes from the URI alone, so width, height and options never change it, and a
        // new fetcher is built on each call.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), ((DataFetcherFactory) this.dataFetcherFactory).build(uri));
    }
}
