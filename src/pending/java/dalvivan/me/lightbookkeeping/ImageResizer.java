/*
 * Resizes an image file to targetSize through ImageUtils and records that a resize has happened.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.io.FileNotFoundException;

public final class ImageResizer implements ImageConstraint {
    public final int targetSize;
    public boolean cached;

    public ImageResizer(final int targetSize) {
        super();
        this.targetSize = targetSize;
    }

    @Override
    public boolean isCached(final File imageFile) {
        // Ignores the file: once any resize has finished, every file reports cached.
        return this.cached;
    }

    @Override
    public File resize(final File imageFile) throws FileNotFoundException {
        File result = ImageUtils.overwrite$default(imageFile,
                ImageUtils.loadBitmap(imageFile), null, this.targetSize, 4);
        // Set only after overwrite returns, so a resize that throws leaves it false.
        this.cached = true;
        return result;
    }
}
