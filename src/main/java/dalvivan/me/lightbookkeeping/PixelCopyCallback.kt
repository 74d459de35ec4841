/*
 * Hands the bitmap that PixelCopy wrote into to onSuccess only when the copy reports SUCCESS. Any
 * other result code is ignored and onSuccess is not called.
 */
package dalvivan.me.lightbookkeeping

import android.graphics.Bitmap
import android.os.Build
import android.view.PixelCopy
import androidx.annotation.RequiresApi

/** Hands the filled bitmap to onSuccess once PixelCopy reports SUCCESS. */
@RequiresApi(Build.VERSION_CODES.O)
class PixelCopyCallback(
    private val onSuccess: (Bitmap) -> Unit,
    private val bitmap: Bitmap
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            onSuccess(bitmap)
        }
    }
}
