/*
 * Zero-argument function given to NativeLoader.lazyInstance; each invoke builds a new
 * NativeLoader, which calls System.loadLibrary, so the lazy holder decides how often loading
 * happens.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NativeLoaderFactory extends Lambda<NativeLoader> implements Function0<NativeLoader> {
    public static final NativeLoaderFactory INSTANCE = new NativeLoaderFactory();

    public NativeLoaderFactory() {
        super(0);
    }

    @Override
    public final NativeLoader invoke() {
        return new NativeLoader();
    }
}
