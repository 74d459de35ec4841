/*
 * Implements a transformation that leaves the resource and the cache digest unchanged, so it can
 * serve as a no-op default.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation2<T> {
    /**
     * Shared instance; the class keeps no state, so one object can serve every type.
     */
    public static final Transformation2<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public Resource2<T> transform(Context context, Resource2<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
