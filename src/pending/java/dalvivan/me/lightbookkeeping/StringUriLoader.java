/*
 * Lets string models be loaded through a wrapped Uri loader. buildLoadData turns the string into a
 * Uri and hands it on unchanged with its size and options. Each of the three nested factories asks
 * the registry for the Uri loader of one data type (AssetFileDescriptor, ParcelFileDescriptor or
 * InputStream) and wraps it.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements ResourceLoader {
    public final ResourceLoader<Uri, Data> uriLoader;

    public StringUriLoader(ResourceLoader<Uri, Data> modelLoader) {
        this.uriLoader = modelLoader;
    }

    @Override
    public boolean handles(Object model) {
        String str = (String) model;
        return true;
    }

    @Override
    public ResourceLoader.LoadResult buildLoadData(Object model, int i, int i2, LoadOptions options) {
        String str = (String) model;
        Uri parseUri;
        // TextUtils.isEmpty is true for both null and "", so neither produces a Uri.
        if (TextUtils.isEmpty(str)) {
            parseUri = null;
        } else if (str.charAt(0) == '/') {
            parseUri = Uri.fromFile(new File(str));
        } else {
            parseUri = Uri.parse(str);
            // Strings without a scheme are treated as file paths.
            if (parseUri.getScheme() == null) {
                parseUri = Uri.fromFile(new File(str));
            }
        }
        // Returning null tells the caller that this loader cannot load the model.
        if (parseUri == null || !this.uriLoader.handles(parseUri)) {
            return null;
        }
        // The two size arguments and the options pass through unchanged.
        return this.uriLoader.buildLoadData(parseUri, i, i2, options);
    }

    public static final class AssetFileFactory implements ResourceLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ResourceLoader<String, AssetFileDescriptor> build(LoaderRegistry loaderRegistry) {
            return new StringUriLoader<>(loaderRegistry.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class ParcelFileFactory implements ResourceLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public ResourceLoader<String, ParcelFileDescriptor> build(LoaderRegistry loaderRegistry) {
            return new StringUriLoader<>(loaderRegistry.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static class StreamFactory implements ResourceLoaderFactory<String, InputStream> {
        @Override
        public ResourceLoader<String, InputStream> build(LoaderRegistry loaderRegistry) {
            return new StringUriLoader<>(loaderRegistry.build(Uri.class, InputStream.class));
        }
    }
}
