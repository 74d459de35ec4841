/*
 * Model loader that claims every model and wraps it, cast to File, in a FileLoadData; width,
 * height and options are not used.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;

import java.io.File;

public class FileModelLoader implements DataModelLoader {
    @Override
    public final ModelLoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull LoadOptions options) {
        return new FileLoadData((File) model);
    }

    @Override
    public final boolean handles(@NonNull Object model, @NonNull LoadOptions options) {
        return true;
    }
}
