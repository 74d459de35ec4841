/*
 * Converts a view's matrix between local and global coordinates through the platform View methods.
 * If a call throws NoSuchMethodError, a flag is cleared so that method is not tried again, and the
 * output matrix is left untouched.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class MatrixTransformer extends AlphaHelper {
    /**
     * The flags are static, so one failure turns the call off for every instance for the rest of
     * the process.
     */
    public static boolean globalTransformSupported = true;
    public static boolean localTransformSupported = true;

    @Override
    @SuppressLint({ "NewApi" })
    public void transformMatrixToGlobal(View view, Matrix outM) {
        if (globalTransformSupported) {
            try {
                view.transformMatrixToGlobal(outM);
            } catch (NoSuchMethodError e) {
                globalTransformSupported = false;
            }
        }

    }

    @Override
    @SuppressLint({ "NewApi" })
    public void transformMatrixToLocal(View view, Matrix outM) {
        if (localTransformSupported) {
            try {
                view.transformMatrixToLocal(outM);
            } catch (NoSuchMethodError e) {
                localTransformSupported = false;
            }
        }

    }
}
