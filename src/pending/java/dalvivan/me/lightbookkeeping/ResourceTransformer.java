/*
 * Turns a Resource of one type into another using Options, and may return null.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceTransformer<Z, R> {
    @Nullable
    Resource<R> transform(@NonNull Resource<Z> resource, @NonNull Options options);
}
