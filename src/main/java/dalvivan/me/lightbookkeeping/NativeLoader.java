/*
 * Loads the native library named diseart in its constructor; lazyInstance hands
 * NativeLoaderFactory to CoroutineUtils.lazy in synchronized mode to defer that construction.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class NativeLoader {
    public static final NativeLoader instance = null;
    public static final Lazy<NativeLoader> lazyInstance = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            NativeLoaderFactory.INSTANCE);

    public NativeLoader() {
        System.loadLibrary("diseart");
    }
}
