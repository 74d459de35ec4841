/*
 * Animatable property that reads and writes an ImageView's image matrix.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {

    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public Matrix get(ImageView imageView) {
        // Copies into one shared Matrix and returns that same object on every call, so a caller
        // keeping the result must copy it before the next get.
        matrix.set(imageView.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(ImageView imageView, Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }
}
